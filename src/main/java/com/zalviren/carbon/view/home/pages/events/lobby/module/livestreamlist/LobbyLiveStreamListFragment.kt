/*
 * Shows the live streams of one lobby block as a vertical list by wiring the base child-list
 * fragment to this module's binding views, its adapter and the injected presenter. onPreInit
 * injects the presenter through the event landing sub-component. Row clicks go through the adapter
 * listener to presenter.onContentClicked with lobbyId, and the presenter's showLiveStream callback
 * opens the stream detail in the same container. In hidden mode setItems cuts the list to three
 * rows, and the empty view then acts as a show-more control that opens an unhidden copy of this
 * fragment.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.livestreamlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.dagger.controller.home.events.lobby.LobbyModule
import com.zalviren.carbon.databinding.FragmentLobbyLiveStreamListBinding
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.LobbyBlockContent
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListAdapter
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListFragment
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist.BaseLobbyChildListPresenter
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.view.fragment.nest.NestFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class LobbyLiveStreamListFragment : BaseLobbyChildListFragment<FragmentLobbyLiveStreamListBinding, LobbyBlockContent, LobbyLiveStreamListView>(), LobbyLiveStreamListView {

    private var subComponent: EventLandingSubComponent? = null

    /**
     * Fetches the component from EventLandingFragment only on the first call and reuses the cached
     * one afterwards.
     */
    private fun obtainSubComponent(): EventLandingSubComponent {
        var component = subComponent
        if (component == null) {
            component = EventLandingFragment.getComponent()
            subComponent = component
        }
        return component
    }

    /**
     * Set only by the injection in onPreInit; createPresenter and the click listener read it, so
     * they fail with an uninitialized-property error if used before that.
     */
    @Inject
    lateinit var presenterLiveStreamList: LobbyLiveStreamListPresenter

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        // Runs after the base pre-init, and each call creates a fresh LobbyModule for the lobby
        // sub-component.
        obtainSubComponent().lobby(LobbyModule()).inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.multiStateLayout
    }

    override fun createContainerView(): ViewGroup {
        return binding.contentFrame
    }

    override fun createEmptyView(): TextView {
        return binding.subtitleText
    }

    override fun createTitleView(): TextView {
        return binding.titleText
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentLobbyLiveStreamListBinding {
        return FragmentLobbyLiveStreamListBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): LobbyLiveStreamListView {
        return this
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(baseActivity2)
    }

    override fun createPresenter(): BaseLobbyChildListPresenter<LobbyBlockContent, LobbyLiveStreamListView> {
        return presenterLiveStreamList
    }

    override fun createAdapter(): BaseLobbyChildListAdapter<LobbyBlockContent> {
        return LobbyLiveStreamListAdapter(object : BaseRecyclerAdapter.ItemClickListener<LobbyBlockContent> {
            // Null content is ignored after the default handling; lobbyId may itself be null and
            // is passed on unchanged.
            override fun onItemClicked2(content: LobbyBlockContent?) {
                super.onItemClicked2(content)
                if (content != null) {
                    presenterLiveStreamList.onContentClicked(lobbyId, content)
                }
            }
        })
    }

    /**
     * Show more adds a new copy of this list, with hidden set to false, the same block id and the
     * same container, wrapped in a NestFragment with the current title.
     */
    override fun onEmptyClick() {
        addFragmentToParent2(containerViewId, NestFragment.Builder()
                .setTitle(title)
                .setFragment(LobbyLiveStreamListFragment.Builder()
                        .hidden(false)
                        .blockId(blockId)
                        .setSavedViewState(containerViewId)
                        .build2())
                .build2())
    }

    override fun showLiveStream(liveStream: LiveStream) {
        // The detail is keyed by the stream's own eventId and id, while lobbyId goes in as the
        // event id, with a fixed LOBBY referrer.
        addFragmentToParent2(containerViewId, LiveStreamDetailToolbarFragment.Builder()
                .setComponentId(liveStream.eventId)
                .setLiveStreamId(liveStream.id)
                .setReferrer("LOBBY")
                .setEventId(lobbyId)
                .build2())
    }

    override fun setItems(itemList: ArrayList<LobbyBlockContent>) {
        // When hidden, only the first three items are shown and the show-more view is toggled
        val items: ArrayList<LobbyBlockContent> = if (hidden) {
            // For example, hidden with five items keeps items 0 to 2 and sets the empty view from
            // getEmptyViewVisibility(), while hidden with three items keeps all three and hides
            // the view; when not hidden the list passes through and the view is left alone.
            if (itemList.size > 3) {
                emptyView?.visibility = getEmptyViewVisibility()
                // take returns a read-only List, so it is copied into an ArrayList to match the
                // setItems signature.
                ArrayList(itemList.take(3))
            } else {
                emptyView?.visibility = View.GONE
                itemList
            }
        } else itemList

        super.setItems(items)
    }

    class Builder : BaseLobbyChildListFragment.Builder<FragmentLobbyLiveStreamListBinding, LobbyBlockContent, LobbyLiveStreamListView, LobbyLiveStreamListFragment>() {

        override fun getFragmentClass(): Class<LobbyLiveStreamListFragment> {
            return LobbyLiveStreamListFragment::class.java
        }
    }

}
