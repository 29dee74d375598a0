/*
 * Shows the video rooms of one component of an event and filters them with a debounced search
 * field. Dagger injects the presenter through the event landing subcomponent, and the Builder or
 * the restored variables supply the event and component ids. The base class shows its own states
 * in the first multi-state layout. The adapter filter callback sets the state of the second layout
 * from the number of filtered rows. Pushed room updates are inserted or moved to each room's order
 * position, with the presenter's count refreshed afterwards. The start time recorded in
 * showEmptyState is reported on the next resume and then reset.
 */
package com.zalviren.carbon.view.home.pages.events.videoroomlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.videoroomlist.VideoRoomModule
import com.zalviren.carbon.databinding.FragmentVideoRoomListBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.videoroomlist.adapter.VideoRoomListAdapter
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.BreadcrumbHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class VideoRoomListFragment :
    BaseListFragment<FragmentVideoRoomListBinding, VideoRoom, RecyclerView, VideoRoomListAdapter, VideoRoomListView, VideoRoomListPresenter>(),
    VideoRoomListView {
    /**
     * Both ids stay -1 until set by the Builder or restored from collectVariables.
     */
    private var componentId: Long = -1
    private var eventId: Long = -1
    private var eventLandingComponent: EventLandingSubComponent? = null
    /**
     * Zero means no time is pending; showEmptyState sets it and reportStartTime clears it.
     */
    private var startTime: Long = 0
    private var componentName: String? = null

    @Inject
    lateinit var presenterVideoRoomList: VideoRoomListPresenter

    @Inject
    protected lateinit var telemetryListener: CarbonTelemetryListener

    /**
     * Injection happens before the base setup uses the presenter, so lateinit fields are ready
     * when createPresenter runs.
     */
    override fun onPreInit() {
        super.onPreInit()

        getOrCreateLandingComponent().videoRoom(
            VideoRoomModule()
        ).inject(this)
    }

    /**
     * The value is sent once; later resumes report 0 until showEmptyState records a new time.
     */
    private fun reportStartTime() {
        presenter.trackStartTime(startTime)

        this.startTime = 0
    }

    /**
     * The second layout gets the retry listener and a no-data text that includes the component
     * name, while the first is the one handed to the base class.
     */
    override fun createMultiStateLayout(): MultiStateFrameLayout {
        binding.secondMultiStateFrameLayout.setRetryListener(this)
        binding.secondMultiStateFrameLayout.setNoDataText(
            ResourceHelper.getFormattedString(
                R.string.p3,
                getComponentName()
            )
        )

        return binding.firstMultiStateFrameLayout
    }

    override fun getPresenterView() = this

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentVideoRoomListBinding {
        return FragmentVideoRoomListBinding.inflate(inflater, container, attachToParent)
    }

    override fun createPresenter() = presenterVideoRoomList

    override fun createAdapter() = VideoRoomListAdapter(object : BaseRecyclerAdapter.ItemClickListener<VideoRoom> {
        override fun onItemClicked2(item: VideoRoom) {
            presenter.onVideoRoomClick(item)
        }
    })

    override fun getComponentId() = componentId

    override fun getEventId() = eventId

    fun setComponentId(componentId: Long) {
        this.componentId = componentId
    }

    fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    /**
     * Cached after the first successful lookup; if no component matches, the result stays null and
     * the lookup repeats on every call.
     */
    private fun getComponentName(): String? {
        if (componentName == null) {
            val component = ComponentHelper.findComponent(componentId)

            componentName = component?.name
        }

        return componentName
    }

    /**
     * A copy of the adapter list, so callers cannot change the adapter's items through it.
     */
    override fun getVideoRooms() = ArrayList(adapter.items)

    /**
     * Returns what the base update reported, so a newly inserted room still yields false even
     * though the list changed.
     */
    @Synchronized
    override fun updateItem(videoRoom: VideoRoom, isRemoved: Boolean): Boolean {
        val isUpdated = super.updateItem(videoRoom, isRemoved)
        if (!isUpdated && !isRemoved) {
            // A room of this component that is not listed yet is inserted at its order position
            try {
                if (videoRoom.componentId == getComponentId() && adapter != null) {
                    val itemCount = adapter.itemCount
                    // The index is clamped to the list size; for example, orderValue 10 with 3
                    // items appends at index 3.
                    adapter.addItem(videoRoom, Math.min(videoRoom.orderValue, itemCount))
                    presenter.updateCount()
                    return true
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        } else if (isUpdated && !isRemoved) {
            // A listed room is moved to its order position
            try {
                if (adapter != null) {
                    val itemCount = adapter.itemCount
                    // The move uses the full item list, and the count is refreshed only when
                    // moveItem reports that the room actually moved.
                    if (ListUtils.moveItem(
                            adapter.allItems,
                            videoRoom,
                            Math.min(itemCount, videoRoom.orderValue)
                        )
                    ) {
                        presenter.updateCount()
                    }
                }
            } catch (e: Exception) {
                Logger.errorWithThrowable(tag, "updateItem: ", e)
            }
        }
        return isUpdated
    }

    /**
     * Each value is paired with a setter that writes it back, so the ids, start time and cached
     * name survive recreation; the casts expect the same types that were saved.
     */
    override fun collectVariables(): List<VariableHolder> {
        return super.collectVariables().apply {
            add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    setComponentId(input as Long)
                }
            }))
            add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    setEventId(input as Long)
                }
            }))
            add(VariableHolder(startTime, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    startTime = input as Long
                }
            }))
            add(VariableHolder(getComponentName(), object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    componentName = input as String?
                }
            }))
        }
    }

    override fun onDestroyView() {
        // The keyboard is hidden while the activity is still reachable, before the base teardown.
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Reporting comes before screen tracking so a start time recorded while empty is sent once
        // per resume.
        reportStartTime()
        presenter.trackScreen(eventId, componentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.setOnClickListener {
            pressActivityBack()
        }
        binding.textView.text = getComponentName()
        setupSearchView()
    }

    /**
     * New items re-run the filter with an empty query, so the filter callback sets the second
     * layout's state.
     */
    override fun setItems(baseItemList: ArrayList<VideoRoom>) {
        super.setItems(baseItemList)

        resetFilter()
    }

    override fun onResumeOnReturn2() {
        super.onResumeOnReturn2()

        presenter.trackScreen(getEventId(), getComponentId())
    }

    /**
     * A component passed in through the Builder is used first; otherwise the landing fragment's
     * component is fetched and cached for later calls.
     */
    @Synchronized
    private fun getOrCreateLandingComponent(): EventLandingSubComponent {
        return eventLandingComponent
            ?: EventLandingFragment
                .getComponent()
                .also {
                    eventLandingComponent = it
                }
    }

    private fun setListViewState(newState: Int) {
        binding.secondMultiStateFrameLayout.setViewState(newState)
    }

    private fun setupSearchView() {
        val searchView = binding.searchView

        searchView.queryHint =
            ResourceHelper.getFormattedString(R.string.t4, getComponentName())

        // The query listener is installed when the stream is subscribed; a submit also hides the
        // keyboard and emits the same way a text change does.
        val observable: Observable<String> = Observable.create { emitter ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    KeyboardUtils.hideSoftKeyboard2(baseActivity2)
                    emitter.onNext(query)
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    emitter.onNext(newText)
                    return true
                }
            })
        }

        // Debouncing by 250 ms means quick typing of abc filters once for abc, and results are
        // observed on the main thread so applyFilter can touch the adapter.
        addDisposable(
            observable.debounce(
                250,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(query: String) {
                        applyFilter(query)
                    }

                    override fun onComplete() {
                        Logger.debug(tag, "onComplete() called")
                    }

                    override fun onError(e: Throwable) {
                        Logger.errorWithThrowable(tag, "onError: ", e)
                    }
                })
        )
    }

    @Synchronized
    private fun resetFilter() {
        applyFilter("")
    }

    @Synchronized
    private fun applyFilter(query: String) {
        filterAdapter(query, adapter)
    }

    @Synchronized
    private fun filterAdapter(query: String, inputAdapter: VideoRoomListAdapter) {
        // Queries that TextUtilsFrame reports as empty are passed to the filter as an empty
        // string.
        val filterQuery: String = if (TextUtilsFrame.isNotEmpty(query)) query else ""

        inputAdapter.filter.filter(
            filterQuery
        ) { count ->
            try {
                val size = inputAdapter.itemCount
                Logger.debug(
                    tag,
                    "onFilterComplete() called with: size = [$size]" + " count = [" + count + "]"
                )

                // Only the adapter that is still shown updates the view state
                if (inputAdapter == adapter) {
                    if (size <= 0) {
                        showEmptyState2()
                    } else {
                        refresh()
                    }
                }
            } catch (e: Exception) {
                // Failures in the filter callback are only logged as a warning, so the view state
                // may stay unchanged.
                BreadcrumbHelper.logWarning(tag, "onFilterComplete: ", e)
            }
        }
    }

    fun showResultList() {
        setListViewState(1)
    }

    override fun showNoData() {
        showEmptyState2()
    }

    fun showEmptyState2() {
        setListViewState(4)
    }

    override fun createRecycler() = binding.recyclerView

    override fun createItemDecoration() = null

    override fun refresh() {
        setListViewState(0)
    }

    /**
     * An error from the base list re-runs the current search text, so the second layout's state is
     * recomputed from the filtered count.
     */
    override fun showError() {
        applyFilter(binding.searchView.query.toString())
    }

    /**
     * This only records when the empty state appeared, for reportStartTime on the next resume.
     */
    override fun showEmptyState() {
        startTime = DateHelper.nowMillis()
    }

    override fun showEmptyError() {
        showResultList()
    }

    /**
     * Collects the landing component and ids before the fragment exists; unset ids default to 0
     * here, unlike the fragment's -1.
     */
    @StabilityInferred(parameters = 0)
    class Builder : BaseFragment.CoreBuilder<Builder, VideoRoomListFragment>() {
        private var component: EventLandingSubComponent? = null
        private var componentId: Long = 0
        private var eventId: Long = 0

        override fun getFragmentClass() = VideoRoomListFragment::class.java

        /**
         * The values are copied onto the instance built by the base builder, and a null component
         * makes the fragment fetch one itself later.
         */
        override fun build2(): VideoRoomListFragment {
            return super.build2().apply {
                eventLandingComponent = component
                setComponentId(this@Builder.componentId)
                setEventId(this@Builder.eventId)
            }
        }

        /**
         * Each setter returns the builder so calls can be chained.
         */
        fun setComponentId(componentId: Long) = apply {
            this.componentId = componentId
        }

        fun setEventId(eventId: Long) = apply {
            this.eventId = eventId
        }

        fun setComponent(component: EventLandingSubComponent?) = apply {
            this.component = component
        }
    }
}
