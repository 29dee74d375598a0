/*
 * Searchable list screen for picking either a caption language or a text-to-speech language, as
 * chosen by pickerType. The Builder passes in the picker type and optional VOD or Amazon player
 * components, and onPreInit uses them to inject the presenter. Search text goes through a
 * debounced stream into the adapter filter. Tapping a row waits briefly, stores the choice through
 * CaptionManager, tells the presenter the old and new language, then leaves the screen.
 * showSelectedLanguage scrolls the list so the current choice sits at the top.
 */
package com.zalviren.carbon.view.amazon.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerModule
import com.zalviren.carbon.dagger.controller.home.amazonplayer.AmazonPlayerSubComponent
import com.zalviren.carbon.dagger.controller.home.vodplayer.VodPlayerSubComponent
import com.zalviren.carbon.databinding.FragmentPlayerLanguageListBinding
import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.zalviren.carbon.view.amazon.settings.language.adapter.PlayerLanguageAdapter
import com.zalviren.carbon.view.home.HomeActivity
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PlayerLanguageListFragment : BaseListFragment<FragmentPlayerLanguageListBinding, PlayerLanguage, RecyclerView?, PlayerLanguageAdapter, PlayerLanguageListView, PlayerLanguageListPresenter>(), PlayerLanguageListView {
    @Inject
    lateinit var presenterLanguageList: PlayerLanguageListPresenter
    /**
     * Decides which language set this screen edits; it stays CAPTION unless the Builder supplies
     * another type. It is read again when the toolbar is set up and on every selection.
     */
    private var pickerType = PlayerLanguagePickerType.CAPTION

    /**
     * Either component may be null. Builder.build2 assigns both after construction, and a missing
     * Amazon component is created on demand.
     */
    private var amazonComponent: AmazonPlayerSubComponent? = null
    private var vodComponent: VodPlayerSubComponent? = null


    // Creates the Amazon player component on first use when none was supplied
    @Synchronized
    private fun getAmazonComponent(): AmazonPlayerSubComponent {
        // The created component is cached in amazonComponent, so later calls reuse it;
        // @Synchronized stops two threads from each building one.
        return amazonComponent?: (HomeActivity.getHomeControllerComponent().amazonPlayer(AmazonPlayerModule()).also { amazonComponent = it })
    }

    override fun onPreInit() {
        super.onPreInit()
        // presenterLanguageList is lateinit, so this injection must happen before createPresenter
        // reads it. A supplied VOD component is used first; if there is none, the Amazon component
        // is used instead, built if absent.
        vodComponent?.inject(this) ?: getAmazonComponent().inject(this)
    }

    override fun createRecycler(): RecyclerView = binding.recyclerView
    override fun getPickerType() = pickerType
    override fun createMultiStateLayout(): MultiStateFrameLayout = binding.stateLayout.apply {
        setNoDataIcon(-1)
        setNoDataText(R.string.no_language_data)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean) =
        FragmentPlayerLanguageListBinding.inflate(inflater, container, attachToParent)

    override fun getPresenterView(): PlayerLanguageListView = this
    override fun createPresenter(): PlayerLanguageListPresenter = presenterLanguageList
    /**
     * Rows report taps to applyLanguageSelection, which saves the tapped language.
     */
    override fun createAdapter(): PlayerLanguageAdapter = PlayerLanguageAdapter(object : BaseRecyclerAdapter.ItemClickListener<PlayerLanguage> {
        override fun onItemClicked2(item: PlayerLanguage) {
            super.onItemClicked2(item)
            applyLanguageSelection(item)
        }
    })

    /**
     * Hides the keyboard, then waits 750 ms on the main thread before applying the choice. The
     * timer is registered through addDisposable together with this fragment's other disposables.
     */
    @Synchronized
    private fun applyLanguageSelection(language: PlayerLanguage) {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        addDisposable(Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribeWith(object : WorkerDisposableCompletableObserver(this, true) {
                public override fun onComplete() {
                    super.onComplete()
                    val languageVisibleName = language.visibleLanguage

                    if (PlayerLanguagePickerType.CAPTION == pickerType) {
                        // The previous language is read before the new name is written, so the
                        // presenter receives both values. currentLanguage is then read back from
                        // CaptionManager rather than taken from the visible name, so the presenter
                        // gets the stored form.
                        val oldLanguage = CaptionManager.Companion.getCaptionLanguage(baseActivity2)

                        CaptionManager.Companion.setCaptionLanguageName(baseActivity2, languageVisibleName)
                        val currentLanguage = CaptionManager.Companion.getCaptionLanguage(baseActivity2)

                        presenter.updateCaptionLanguage(languageVisibleName, oldLanguage, currentLanguage)
                    } else {
                        // Any picker type other than CAPTION takes this TTS branch, which keeps
                        // the same order: read the old value, write, then read the new value.
                        val oldLanguage = CaptionManager.Companion.getTtsLanguage(baseActivity2)

                        CaptionManager.Companion.setTtsLanguageName(baseActivity2, languageVisibleName)
                        val currentLanguage = CaptionManager.Companion.getTtsLanguage(baseActivity2)

                        presenter.updateTtsLanguage(languageVisibleName, oldLanguage, currentLanguage)
                    }

                    // The picker closes only after the presenter has been told about the change.
                    pressActivityBack()
                }
            })
        )
    }

    override fun onDestroyView() {
        // Dismisses any keyboard the search field left open before the view is torn down.
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
    }

    @Synchronized
    private fun setupToolbar() {
        val toolbar = binding.toolbarBinding.toolbar
        // The title follows pickerType, so pickerType must already hold its final value here;
        // Builder.build2 assigns it right after the fragment is built.
        toolbar.title = ResourceHelper.getString(if (PlayerLanguagePickerType.CAPTION == pickerType) R.string.caption_language_title else R.string.tts_language_title)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)
        toolbar.setNavigationContentDescription(R.string.navigation_description)
        toolbar.setNavigationOnClickListener { pressActivityBack() }

        // Turns SearchView callbacks into a stream of query strings. A submit hides the keyboard
        // and emits the query, and every text change emits as well. Nothing here completes the
        // emitter, so the stream runs until its disposable is disposed.
        addDisposable(Observable.create { emitter: ObservableEmitter<String> ->
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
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
            .debounce(250, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                // Called only after 250 ms with no new text. For example, typing e, en and eng
                // with 100 ms gaps filters once, for eng. observeOn delivers it on the main
                // thread.
                override fun onNext(query: String) {
                    Logger.debug(this@PlayerLanguageListFragment.tag, "onNext() called with: query = $query")
                    filterLanguages(query)
                }

                override fun onComplete() {
                    Logger.debug(this@PlayerLanguageListFragment.tag, "onComplete() called")
                }

                // Errors are only logged. After onError this observer receives no more queries, so
                // filtering stops for this view.
                override fun onError(e: Throwable) {
                    Logger.errorWithThrowable(this@PlayerLanguageListFragment.tag, "onError: ", e)
                }
            })
        )
    }

    @Synchronized
    private fun filterLanguages(query: String) {
        // Does nothing while there is no adapter or no filter.
        adapter?.filter?.filter(query)
    }

    /**
     * A null language, or a null recycler, leaves the scroll position unchanged. post queues the
     * scroll on the recycler's message queue instead of running it now.
     */
    override fun showSelectedLanguage(language: PlayerLanguage?) {
        if (null != language) {
            recycler?.apply {
            post { scrollToSelectedLanguage(this, this@PlayerLanguageListFragment, language) }
            }
        }
    }

    /**
     * Collects the fragment's settings and applies them to the fragment instance that CoreBuilder
     * creates.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, PlayerLanguageListFragment>() {
        private var amazonComponent: AmazonPlayerSubComponent? = null
        private var vodComponent: VodPlayerSubComponent? = null
        private var pickerType = PlayerLanguagePickerType.CAPTION

        override fun getFragmentClass(): Class<PlayerLanguageListFragment> = PlayerLanguageListFragment::class.java

        /**
         * Null is allowed here. If both components are left null, the fragment builds an Amazon
         * component itself.
         */
        fun setAmazonComponent(component: AmazonPlayerSubComponent?) = apply {
            amazonComponent = component
        }

        fun setVodComponent(component: VodPlayerSubComponent?) = apply {
            vodComponent = component
        }

        fun setPickerType(pickerType: PlayerLanguagePickerType) = apply {
            this.pickerType = pickerType
        }

        /**
         * The fields are copied onto the fragment right after super.build2. The !! throws
         * NullPointerException if the base builder returns null.
         */
        override fun build2(): PlayerLanguageListFragment = super.build2()!!.apply {
            pickerType = this@Builder.pickerType
            amazonComponent = this@Builder.amazonComponent
            vodComponent = this@Builder.vodComponent
        }
    }

    companion object {
        /**
         * Scrolls only when the layout manager is a LinearLayoutManager; any other layout manager,
         * or a null item list, leaves the list as it is.
         */
        private fun scrollToSelectedLanguage(recycler: RecyclerView, fragment: PlayerLanguageListFragment, language: PlayerLanguage) {
            try {
                recycler.layoutManager
                    ?.takeIf { it is LinearLayoutManager }
                    ?.let { layoutManager ->
                        fragment.adapter.items
                            ?.let {
                                // A result of -1 or lower skips the scroll. An index of 5 puts row
                                // 5 flush with the top edge, since the offset is 0.
                                val i = ListUtils.indexOfItem(it, language)
                                if (i > -1) {
                                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(i, 0)
                                }
                            }

                }
            } catch (e: Exception) {
                // Any exception during the lookup or the scroll is logged and swallowed, so the
                // screen stays open.
                Logger.errorWithThrowable(fragment.tag, "scrollToSelectedLanguage: ", e)
            }
        }
    }
}
