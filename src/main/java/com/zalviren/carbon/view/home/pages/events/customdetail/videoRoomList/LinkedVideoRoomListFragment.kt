/*
 * Shows a titled list of video rooms linked to a custom item or agenda entry, and opens a room
 * when one is tapped. The Builder gathers the rooms, ids, title and an optional Dagger
 * subcomponent, then build2 pushes them into the new fragment through private setters. onPreInit
 * injects the presenter and telemetry from whichever subcomponent was supplied, and the adapter is
 * built over the same room list the Builder was given. A ban notification makes the presenter call
 * recordPauseTime, and onResume hands that timestamp to checkBanState before clearing it.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule
import com.zalviren.carbon.databinding.FragmentCustomDetailListBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.adapter.LinkedVideoRoomListAdapter
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.list.BaseListFragment
import javax.inject.Inject

class LinkedVideoRoomListFragment : BaseListFragment<FragmentCustomDetailListBinding, VideoRoom, RecyclerView, LinkedVideoRoomListAdapter, LinkedVideoRoomListView, LinkedVideoRoomListPresenter>(), LinkedVideoRoomListView {

    // region Property
    private var customDetailComponent: CustomItemDetailSubComponent? = null
    /**
     * Set only through the Builder; onPreInit injects through it when it is non-null and no custom
     * detail component was given.
     */
    private var agendaDetailComponent: AgendaDetailSubComponent? = null

    /**
     * Filled by inject in onPreInit and read by createPresenter, so any read before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var linkedVideoRoomListPresenter: LinkedVideoRoomListPresenter
    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Holds the same ArrayList instance the Builder received, which createAdapter hands straight
     * to the adapter.
     */
    private var videoRooms = arrayListOf<VideoRoom>()
    /**
     * The Builder also defaults to -1 and build2 always calls setEventId, so a built fragment
     * carries the Builder's value.
     */
    private var eventId = -1L
    /**
     * The 0 defaults here and on itemId are overwritten by build2, so a fragment from the Builder
     * gets -1 when the setter was never called; both ids only feed telemetry on a room click.
     */
    private var sessionId = 0L
    private var itemId = 0L
    private var titleText = ""
    /**
     * Zero means no ban notification since the last resume; recordPauseTime sets it to the current
     * time in milliseconds.
     */
    private var pauseTimestamp = 0L
    // endregion

    // region Component
    private val lazyAgendaDetailComponent: AgendaDetailSubComponent?
        get() {
            // Builds the subcomponent from the event landing component's agenda branch only on
            // first access, then caches it in the backing field.
            if (agendaDetailComponent == null) {
                agendaDetailComponent = EventLandingFragment.getComponent()
                        .agenda(AgendaModule())
                        .agendaDetail(AgendaDetailModule())
            }

            return agendaDetailComponent
        }

    private val lazyCustomDetailComponent: CustomItemDetailSubComponent?
        get() {
            // Same lazy pattern through the custom list branch; onPreInit's fallback case relies
            // on it to create a component when none was supplied.
            if (customDetailComponent == null)
                customDetailComponent = EventLandingFragment.getComponent()
                        .customList(CustomListModule())
                        .customItemDetail(CustomItemDetailModule())

            return customDetailComponent
        }

    private fun setCustomDetailComponent(customDetailComponent: CustomItemDetailSubComponent?) {
        this.customDetailComponent = customDetailComponent
    }

    private fun setAgendaDetailComponent(agendaDetailComponent: AgendaDetailSubComponent?) {
        this.agendaDetailComponent = agendaDetailComponent
    }
    // endregion

    private fun setVideoRooms(videoRooms: ArrayList<VideoRoom>) {
        this.videoRooms = videoRooms
    }

    fun setEventId(eventId: Long) {
        this.eventId = eventId
    }

    private fun setItemId(itemId: Long) {
        this.itemId = itemId
    }

    private fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    override fun createRecycler(): RecyclerView {
        return binding.recyclerView
    }

    override fun onPreInit() {
        super.onPreInit()

        // Inject through the supplied component, falling back to the custom item detail one
        when {
            // Custom detail wins when both were supplied; each branch tests the backing field
            // first, so a new component is only built in the else case.
            customDetailComponent != null -> lazyCustomDetailComponent?.inject(this)
            agendaDetailComponent != null -> lazyAgendaDetailComponent?.inject(this)
            else -> lazyCustomDetailComponent?.inject(this)
        }
    }

    /**
     * Called by the presenter when a ban notification arrives.
     */
    override fun recordPauseTime() {
        pauseTimestamp = System.currentTimeMillis()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentCustomDetailListBinding {
        return FragmentCustomDetailListBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): LinkedVideoRoomListView {
        return this
    }

    private fun setTitle(titleText: String) {
        this.titleText = titleText
    }

    override fun decorateView(rootView: View): View {
        val v = super.decorateView(rootView)

        // Shows the title that build2 pushed in through setTitle.
        binding.titleText.text = titleText

        return v
    }

    override fun getEventId(): Long {
        return eventId
    }

    override fun createPresenter(): LinkedVideoRoomListPresenter {
        return linkedVideoRoomListPresenter
    }

    override fun createAdapter(): LinkedVideoRoomListAdapter {
        return LinkedVideoRoomListAdapter(videoRooms, object : BaseRecyclerAdapter.ItemClickListener<VideoRoom> {
            override fun onItemClicked2(videoRoom: VideoRoom?) {
                Logger.debug(tag, "onItemClicked() called with: videoRoom = [$videoRoom]")
                // Null clicks are dropped; telemetry is recorded with the Builder's session and
                // item ids before the presenter starts the video chat screen.
                if (videoRoom != null) {
                    telemetry.trackVideoRoom(sessionId, itemId, videoRoom)
                    presenter?.openRoom(videoRoom)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Example: a ban notification at time T sets pauseTimestamp to T, this resume passes T to
        // checkBanState, and the reset makes later resumes pass 0 instead of T.
        presenter.checkBanState(pauseTimestamp)
        pauseTimestamp = 0
    }

    /**
     * Collects settings before the fragment exists; its id defaults are -1, unlike the fragment's
     * own 0 defaults for session and item.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, LinkedVideoRoomListFragment>() {

        private var customDetailComponent: CustomItemDetailSubComponent? = null
        private var videoRooms = arrayListOf<VideoRoom>()
        private var agendaDetailComponent: AgendaDetailSubComponent? = null
        private var eventId = -1L
        private var itemId = -1L
        private var sessionId = -1L
        private var titleText = ""

        override fun getFragmentClass(): Class<LinkedVideoRoomListFragment> = LinkedVideoRoomListFragment::class.java

        fun setCustomDetailComponent(customDetailComponent: CustomItemDetailSubComponent?): Builder {
            this.customDetailComponent = customDetailComponent
            return this
        }

        fun setVideoRooms(itemList: ArrayList<VideoRoom>): Builder {
            this.videoRooms = itemList
            return this
        }

        fun setAgendaDetailComponent(agendaDetailComponent: AgendaDetailSubComponent?): Builder {
            this.agendaDetailComponent = agendaDetailComponent
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setItemId(itemId: Long): Builder {
            this.itemId = itemId
            return this
        }

        fun setSessionId(sessionId: Long): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setTitleText(title: String): Builder {
            this.titleText = title
            return this
        }

        override fun build2(): LinkedVideoRoomListFragment {
            // super.build2 creates the instance, and the setters below overwrite every field,
            // including those never set on the Builder.
            val fragment = super.build2()
            fragment.setCustomDetailComponent(customDetailComponent)
            fragment.setVideoRooms(videoRooms)

            fragment.setAgendaDetailComponent(agendaDetailComponent)
            fragment.setEventId(eventId)
            fragment.setSessionId(sessionId)
            fragment.setItemId(itemId)
            fragment.setTitle(titleText)
            return fragment
        }

    }
}
