/*
 * Shows an event lobby as a vertical stack of child fragments, one per lobby block, under a
 * toolbar with pull-to-refresh. After injection in onPreInit, onViewCreated and onRefresh ask the
 * presenter to load the component by componentId. The presenter sets the title, calls renderBlocks
 * with the block list, and calls onBlocksLoaded once rendering completes. createBlockFragment
 * picks a fragment type for each block and hands it a CompletableSubject and viewStateCallback.
 * Blocks report their view state through that callback into ViewStateHandler, which chooses
 * between content and the no-data screen only after onBlocksLoaded has marked it ready.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyToolbarBinding
import com.zalviren.carbon.model.base.BlockViewStateHolder
import com.zalviren.carbon.model.entity.Event
import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.agenda.LobbyAgendaFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.countdown.LobbyCountdownFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.description.LobbyDescriptionFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow.LobbyHappeningNowFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.image.LobbyImageFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.carousel.CarouselLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.itemlist.grid.GridLobbyItemListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist.LobbyLiveStreamListFragment
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.manager.FrameActivityManager
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.CompletableSubject
import javax.inject.Inject

class LobbyToolbarFragment : BaseToolbarFragment<FragmentLobbyToolbarBinding, LobbyToolbarView, LobbyToolbarPresenter>(), LobbyToolbarView {

    /**
     * Set only through Builder.build2; list, agenda and happening-now blocks are skipped while it
     * is null.
     */
    private var event: Event? = null
    /**
     * Filled by the Builder or, on first use, lazily from the landing screen by
     * requireLandingComponent.
     */
    private var landingComponent: EventLandingSubComponent? = null
    /**
     * Stays -1 unless the builder sets it, and is passed unchanged to the presenter and to block
     * fragments as the lobby id.
     */
    private var componentId = -1L
    private var preview = false

    /**
     * Created with the fragment, before viewStateCallback below, and kept across refreshes;
     * onRefresh clears it instead of replacing it.
     */
    private val viewStateHandler = ViewStateHandler()

    /**
     * Filled only by the inject call in onPreInit and returned by createPresenter; reading it
     * before injection throws because it is lateinit.
     */
    @Inject
    lateinit var presenterLobby: LobbyToolbarPresenter

    override fun getNavigationIconRes() = R.drawable.v

    override fun onPreInit() {
        super.onPreInit()
        // Uses the builder's component if one was given, otherwise the landing screen's, and
        // injects the lobby module's bindings into this fragment.
        requireLandingComponent().lobby(LobbyModule()).inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout.apply {
            setNoDataText(R.string.o3)
            setNoDataIcon(-1)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentLobbyToolbarBinding {
        return FragmentLobbyToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts once the view exists, because rendering later removes and adds views
        // through the binding.
        presenter.loadComponent(componentId)
    }

    override fun createRefreshLayout() = binding.swipeRefreshLayout
    override fun onRefresh() {
        super.onRefresh()
        // Clears block states from the previous render first, so old reports cannot decide the
        // state of the reloaded list.
        viewStateHandler.reset()
        presenter.loadComponent(componentId)
    }

    override fun getTitle() = ""

    override fun getPresenterView() = this

    override fun createPresenter() = presenterLobby

    override fun showContentState() {
        super.showContentState()
        // Also stops the pull-to-refresh spinner, so a refresh ends when content is shown.
        refreshLayout?.isRefreshing = false
    }

    override fun setTitle(title: String) {
        setToolbarTitle2(title)
    }

    override fun getDefaultResId(): Int = binding.linearLayout.childCount

    /**
     * On each subscription this builds a fresh list, empties the block container, creates one
     * CompletableSubject per block and merges the subjects of blocks whose fragment was created.
     * It completes once all those subjects complete, so blocks with no fragment never hold it up.
     * With an empty block list the merge completes at once; onBlocksLoaded then marks the handler
     * ready with no recorded states, and the no-data screen shows.
     */
    override fun renderBlocks(blockList: List<LobbyBlock>) =
            Single.fromCallable { ArrayList<Completable>() }
                    .flatMapCompletable { completableList ->
                        binding.linearLayout.removeAllViews()
                        blockList.forEach { block ->
                            val completable = CompletableSubject.create()
                            // A null result means no fragment was made, so its subject is dropped
                            // rather than merged.
                            if (addLobbyBlock(block, completable)!=null) {
                                completableList.add(completable)
                            }
                        }
                        Completable.merge(completableList)
                    }

    override fun onBlocksLoaded() {
        // Lets ViewStateHandler decide between content and no data; states reported before this
        // call are only stored.
        viewStateHandler.markReady()
    }

    override fun onResume() {
        super.onResume()
        // onResumeOnReturn2 runs only when FrameActivityManager reports different activities.
        if (FrameActivityManager.hasDifferentActivities()) {
            onResumeOnReturn2()
        }
    }

    // Falls back to the landing screen's component when the builder got none
    private fun requireLandingComponent(): EventLandingSubComponent {
        // The first fetched component is cached in landingComponent, so later calls reuse it.
        return landingComponent ?: EventLandingFragment.getComponent().also {
            landingComponent = it
        }
    }

    /**
     * Adds the created fragment as a child fragment and returns it. On null it logs the block id
     * and returns null, so renderBlocks leaves that block's subject out.
     */
    private fun addLobbyBlock(block: LobbyBlock, subject: CompletableSubject) : BaseFragment<*, *, *>? {
        return createBlockFragment(block, subject)?.also {
            addChildFragment(R.id.g5, it)
        } ?: run {
            Logger.error(tag, "addBlock(): Couldn't create Lobby block fragment for block id: ${block.id}")
            null
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun createBlockFragment(block: LobbyBlock, subject: CompletableSubject): BaseFragment<*, *, *>? {
        // Every branch passes the same subject and viewStateCallback, so the block can signal
        // completion and report its view state. Unknown types give null, and so do event-dependent
        // types while event is null.
        return when (block.type) {
            "item_list", "speaker", "sponsor", "custom_list", "exhibitor" -> {
                val currentEvent = event ?: run {
                    Logger.error(tag, "getBlockFragment() can't return list module fragment because event is null")
                    return null
                }
                // A missing location or timezone falls back to an empty string.
                val tz = currentEvent.eventLocation?.timezone ?: ""
                // Only viewType "carousel" picks the carousel list; any other value, or null
                // settings, picks the grid.
                if (block.settings?.viewType == "carousel") {
                    CarouselLobbyItemListFragment.Builder()
                            .setEventId(currentEvent.id)
                            .setTimezone(tz)
                            .completionSubject(subject)
                            .hidden(true)
                            .stateSetter(viewStateCallback)
                            .lobbyId(componentId)
                            .blockId(block.id)
                            .setSavedViewState(R.id.O1)
                            .build2()
                } else {
                    GridLobbyItemListFragment.Builder()
                            .setEventId(currentEvent.id)
                            .setTimezone(tz)
                            .completionSubject(subject)
                            .hidden(true)
                            .stateSetter(viewStateCallback)
                            .lobbyId(componentId)
                            .blockId(block.id)
                            .setSavedViewState(R.id.O1)
                            .build2()
                }
            }
            "description" -> {
                LobbyDescriptionFragment.Builder()
                        .blockId(block.id)
                        .setSavedViewState(R.id.O1)
                        .completionSubject(subject)
                        .enabled(true)
                        .stateSetter(viewStateCallback).build2()
            }
            "agenda" -> {
                // Unlike the list branch, a null event returns null here without its own log;
                // addLobbyBlock still logs the block id.
                val currentEvent = event ?: return null
                val tz = currentEvent.eventLocation?.timezone ?: ""
                LobbyAgendaFragment.Builder().setEventId(currentEvent.id)
                        .setTimezone(tz)
                        .hidden(true)
                        .stateSetter(viewStateCallback)
                        .blockId(block.id)
                        .lobbyId(componentId)
                        .completionSubject(subject)
                        .setSavedViewState(R.id.O1)
                        .build2()
            }
            "live_stream" -> {
                LobbyLiveStreamListFragment.Builder()
                        .completionSubject(subject)
                        .hidden(true)
                        .stateSetter(viewStateCallback)
                        .blockId(block.id)
                        .lobbyId(componentId)
                        .setSavedViewState(R.id.O1)
                        .build2()
            }
            "image", "cover_image" -> {
                LobbyImageFragment.Builder()
                        .blockId(block.id)
                        .completionSubject(subject)
                        .enabled(true)
                        .stateSetter(viewStateCallback).build2()
            }
            "countdown" -> {
                LobbyCountdownFragment.Builder()
                        .blockId(block.id)
                        .completionSubject(subject)
                        .enabled(true)
                        .stateSetter(viewStateCallback).build2()
            }
            "happening_now" -> {
                // Needs the event id, so a null event skips this block too.
                val currentEvent = event ?: return null
                LobbyHappeningNowFragment.Builder()
                        .withComponentId(block.id)
                        .withSubject(subject)
                        .withBlockStateSetter(viewStateCallback)
                        .setComponentId(block.componentId)
                        .withEventId(currentEvent.id)
                        .setSavedViewState(R.id.O1)
                        .build2()
            }
            else -> {
                // Unknown types are logged here and again in addLobbyBlock.
                Logger.error(tag, "getBlockFragment: can not find with block type: ${block.type}")
                null
            }
        }
    }

    /**
     * Shared by every block fragment and forwards each reported state to ViewStateHandler. The
     * handler's methods are synchronized on the handler, so map updates and checks do not
     * interleave if blocks report from different threads.
     */
    private val viewStateCallback = object : OnAsyncSetter<BlockViewStateHolder> {
        @Synchronized
        override fun onValue(input: BlockViewStateHolder) {
            super.onValue(input)
            viewStateHandler.updateBlockState(input)
        }
    }

    // Collects the view state of every block and shows content or the no-data state once the blocks are rendered
    inner class ViewStateHandler {
        /**
         * Keyed by fragmentTag with one entry per tag; a block that reports again overwrites its
         * previous state rather than adding a new entry.
         */
        private val viewStates = HashMap<String, Int>()
        /**
         * False until onBlocksLoaded; while false, checkComplete does nothing.
         */
        private var ready = false

        @Synchronized
        fun reset() {
            viewStates.clear()
            ready = false
        }

        @Synchronized
        fun checkComplete() {
            // Runs on every state update once ready, so a later report can switch the screen
            // between no data and content.
            if (ready) {
                // Starts true, so a ready handler with no recorded states shows no data. For
                // example, states {a: 4, b: 4} show no data, while {a: 4, b: any other value} show
                // content.
                var allNoData = true
                viewStates.forEach { (_, viewState) ->
                    // view state 4 is a block without data
                    if (viewState != 4) {
                        allNoData = false
                    }
                }
                if (allNoData) {
                    showNoData()
                } else {
                    showContent()
                }
            }
        }

        @Synchronized
        fun markReady() {
            ready = true
            checkComplete()
        }

        @Synchronized
        fun updateBlockState(blockViewStateHolder: BlockViewStateHolder) {
            viewStates[blockViewStateHolder.fragmentTag] = blockViewStateHolder.viewState
            checkComplete()
        }
    }

    /**
     * Collects the lobby's settings and copies them onto the fragment after the base builder
     * creates it.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LobbyToolbarFragment>() {

        private var event: Event? = null

        private var landingComponent: EventLandingSubComponent? = null

        private var componentId: Long = -1

        private var preview = false

        override fun getFragmentClass() = LobbyToolbarFragment::class.java

        override fun build2(): LobbyToolbarFragment {
            // The values are assigned to the instance after super.build2(); the !! throws if the
            // base builder returns null.
            return super.build2()!!.also {
                it.event = event
                it.landingComponent = landingComponent
                it.preview = preview
                it.componentId = componentId
            }
        }

        fun setEvent(event: Event?): Builder {
            this.event = event
            return this
        }

        fun setLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        fun setPreview(preview: Boolean): Builder {
            this.preview = preview
            return this
        }
    }
}
