/*
 * Shows banners in a horizontal carousel that snaps to one banner per page and advances on its own
 * every 4.5 seconds, looping back to the first one after the last. The presenter loads the banners
 * for bannerId once the view exists. Scrolling of any kind stops the timer. When scrolling comes
 * to rest, the fragment logs a telemetry view for the fully visible banner, starts a fresh timer
 * and adjusts the position. A tap resolves the banner through the URL helper into a detail screen
 * or a component event, and logs a click once that completes. The nested Builder supplies bannerId
 * and popupGetter, and onPreInit fills the injected fields that the presenter and telemetry calls
 * read.
 */
package com.zalviren.carbon.view.home.pages.events.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.databinding.FragmentBannerListBinding
import com.zalviren.carbon.model.entity.Banner
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.model.event.OpenComponentDetailEvent
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.banner.adapter.BannerAdapter
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.OpenUriProvider
import com.drarerex.frame.provider.widget.OnAsyncGetter
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.SpeedyLinearLayoutManager
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BannersFragment : BaseListFragment<FragmentBannerListBinding, Banner, RecyclerView, BannerAdapter, BannerView, BannerPresenter>(), BannerView {

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    @Inject
    lateinit var bannerPresenter: BannerPresenter

    @Inject
    lateinit var openUriProvider: OpenUriProvider

    /**
     * Holds only the auto-advance timers, so clearing it stops auto-scroll without touching the
     * fragment's other subscriptions; clear() disposes the contents but leaves the container
     * usable for the next timer.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Stays -1 unless the Builder sets it, and is passed to loadBanners unchanged.
     */
    private var bannerId = -1L
    /**
     * Optional; when it is null, isPopupShowing returns false and auto-scroll is never held back
     * by a popup.
     */
    private var popupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void>? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return SpeedyLinearLayoutManager(baseActivity2, RecyclerView.HORIZONTAL, 250f)
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView.apply {
            // Snapping settles each swipe on a single banner, so the first completely visible
            // position can stand for the banner currently on screen.
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onPreInit() {
        super.onPreInit()
        // Injection has to run here, before the lateinit presenter and telemetry fields are read.
        EventLandingFragment.getComponent().inject(this)
        EventLandingFragment.pagerCompositeListener.addListener(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout? {
        return binding.containerLayout
    }

    override fun onBecameVisible() {
        super.onBecameVisible()
        // Logs a view for the banner on screen when the page becomes visible; nothing is logged
        // unless canAutoScroll passes.
        trackCurrentBanner()
    }

    override fun onResume() {
        super.onResume()
        trackCurrentBanner()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentBannerListBinding {
        return FragmentBannerListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): BannerView? {
        return this
    }

    override fun createPresenter(): BannerPresenter? {
        return bannerPresenter
    }

    override fun createAdapter(): BannerAdapter {
        return BannerAdapter(object : BaseRecyclerAdapter.ItemClickListener<Banner> {
            override fun onItemClicked2(item: Banner) {
                Logger.debug(tag, "onItemClicked() called with: item = [$item]")
                openBanner(item)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The timer starts right after this call, before the banners may have arrived, so each
        // tick checks the adapter and item count first.
        presenter.loadBanners(bannerId)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        addDisposable(disposables)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling both count as non-idle, including the timer's own smooth
                // scroll. The timer is therefore disposed during any movement and restarted at
                // idle, and the 4.5 second delay counts from the moment scrolling stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    clearPagerDisposables()
                } else {
                    trackCurrentBanner()
                    startPagerInterval()
                    loopScrollPosition(recyclerView)
                }
            }
        })

        startPagerInterval()
    }

    private fun addPagerDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    private fun clearPagerDisposables() {
        Logger.debug(tag, "clearAnimationDisposable() called")
        disposables.clear()
    }

    private fun startPagerInterval() {
        Logger.debug(tag, "setPagerInterval() called")

        val recyclerView = binding.recyclerView
        // Used as both the first delay and the period, so the first advance comes 4.5 seconds
        // after the timer starts.
        val TRANSITION_DURATION = 4500.toLong()

        // Ticks are delivered on the main thread, so the observer can read and scroll the
        // RecyclerView directly.
        val interval: Disposable = Observable.interval(
            TRANSITION_DURATION,
            TRANSITION_DURATION,
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribeWith(object : DisposableObserver<Long>() {

            override fun onNext(aLong: Long) {
                val scrollStateIdle = recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                if (!isPopupShowing() && scrollStateIdle && isMenuAvailable() && adapter != null) {
                    scrollToNextBanner()
                }
            }

            override fun onComplete() {
                Logger.debug(tag, "onComplete() called")
            }

            override fun onError(throwable: Throwable) {
                Logger.errorWithThrowable(tag, "onError: ", throwable)
            }

            private fun scrollToNextBanner() {
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                manager?.let { lm ->
                    with(recyclerView) {
                        // total is the last index, so a list with fewer than two items never
                        // auto-scrolls. With 3 items total is 2, and from position 2 newPosition
                        // becomes 3, which wraps to 0. If no item is completely visible, the
                        // position is NO_POSITION (-1), and the +1 makes it 0.
                        val total = this@BannersFragment.adapter!!.itemCount - 1
                        if (total > 0) {
                            val newPosition = lm.findFirstCompletelyVisibleItemPosition() + 1
                            smoothScrollToPosition(if (newPosition > total) 0 else newPosition)
                        }
                    }
                }
            }
        })
        addPagerDisposable(interval)
    }

    @Synchronized
    private fun openBanner(banner: Banner) {
        // The helper decides which of the three setters receives a value. The two detail fragments
        // are added to the parent with the saved view state, and a Component is sent on as a
        // navigation event. The returned subscription is passed to addDisposable.
        addDisposable(
            OpenUrlItemHelper.openInternalLinkItem(baseActivity2,
                openUriProvider,
                banner,
                object : OnAsyncSetter<CustomDetailToolbarFragment> {
                    override fun onValue(fragment: CustomDetailToolbarFragment) {
                        addFragmentToParent2(savedViewState, fragment)
                    }
                },
                object : OnAsyncSetter<AgendaDetailToolbarFragment> {
                    override fun onValue(fragment: AgendaDetailToolbarFragment) {
                        addFragmentToParent2(savedViewState, fragment)
                    }
                },
                object : OnAsyncSetter<Component> {
                    override fun onValue(item: Component) {
                        super.onValue(item)
                        // Posts an OpenComponentDetailEvent with the component's type id and id on
                        // the shared event bus.
                        addDisposable(
                            ActivityNavigationHelper.navigateAndPostEvent(
                                BasePresenterImpl.getEventBus(),
                                OpenComponentDetailEvent(
                                    item.typeId,
                                    item.id
                                )
                            )
                                .subscribeWith(WorkerDisposableCompletableObserver(this@BannersFragment, true))
                        )
                    }
                }
            ).subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {
                // The click is logged only when the open completes, not when it fails.
                override fun onComplete() {
                    super.onComplete()
                    telemetry.trackBannerClick(banner)
                }
            })
        )
    }

    private fun canAutoScroll(): Boolean {
        // Gates view tracking: the view must be resumed, the menu available, items present and no
        // loading popup showing.
        return isViewResumed && isMenuAvailable
                && adapter?.items?.isNotEmpty() == true && !isPopupShowing()
    }

    /**
     * Realigns the position after scrolling stops, using first modulo the item count. With 5
     * items, first 6 gives pos 1 and jumps to 1, and first 8 gives pos 3 and jumps to 3. When
     * first is 0 (so pos is 0), it jumps to position 5 instead.
     */
    private fun loopScrollPosition(recycler: RecyclerView) = synchronized(this) {
        val count = adapter?.items?.size ?: 0
        // Nothing to wrap with an empty list, and the position is left alone while the popup is
        // showing.
        if (count <= 0 || isPopupShowing()) return@synchronized

        // Wrap the first visible position back into the range of the banner items
        val manager = recycler.layoutManager as LinearLayoutManager?
        if (manager != null) {
            val first = manager.findFirstVisibleItemPosition()
            val pos = first % count

            if (first != 1 && pos == 1) {
                manager.scrollToPosition(1)
            }
            else if (first != 1 && first > count && pos > 1) {
                manager.scrollToPosition(pos)
            }
            else if (first == 0) {
                // The scroll offset is negated so the jump to position count keeps the same
                // partial horizontal shift the list had at position 0.
                val curScrollPos = -recycler.computeHorizontalScrollOffset()
                manager.scrollToPositionWithOffset(count, curScrollPos)
            }
        }
    }

    @Synchronized
    private fun trackCurrentBanner() {
        if (canAutoScroll()) {
            val manager = binding.recyclerView.layoutManager as? LinearLayoutManager
            // Mid-swipe, no item is completely visible and this gives NO_POSITION, so nothing is
            // logged until a banner settles fully in view.
            val pos = manager?.findFirstCompletelyVisibleItemPosition()
            val view = pos?.takeIf { it != RecyclerView.NO_POSITION }
            if (view != null && adapter != null) {
                // Throws if the adapter has no item at that position.
                val banner: Banner = adapter!!.getItem(view)!!

                Logger.debug(tag, "trackCurrentBanner() called")
                telemetry.trackBanner(banner)
            }
        }
    }

    private fun isPopupShowing(): Boolean {
        // A missing getter or a missing popup both count as not showing.
        return popupGetter?.getDefaultValue()?.isShowing ?: false
    }

    /**
     * Values set here are copied onto plain fields of the built fragment; later setter calls don't
     * reach a fragment that was already built.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, BannersFragment>() {
        private var bannerId = -1.toLong()
        private var popupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void>? = null

        override fun build2(): BannersFragment {
            return super.build2().also { fragment ->
                fragment.bannerId = bannerId
                fragment.popupGetter = popupGetter
            }
        }

        override fun getFragmentClass(): Class<BannersFragment> {
            return BannersFragment::class.java
        }

        /**
         * Returns the builder so calls can be chained; without this call the fragment keeps -1.
         */
        fun setBannerId(bannerId: Long): Builder {
            this.bannerId = bannerId
            return this
        }

        fun setPopupGetter(popupGetter: OnAsyncGetter<EventLoadingPopupWindow, Void>?): Builder {
            this.popupGetter = popupGetter
            return this
        }
    }

}
