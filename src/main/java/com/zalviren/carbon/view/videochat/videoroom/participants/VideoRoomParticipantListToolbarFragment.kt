/*
 * Shows a video room's participant list under a simple toolbar. The Builder collects a
 * sub-component, an attendee list and an event id, and build2 copies them into the new fragment.
 * onViewCreated then hands them to a nested VideoRoomParticipantListFragment placed in the
 * participant list container. The toolbar supplies the title and navigation icon, and a successful
 * request closes the screen by pressing the activity back.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.databinding.FragmentVideoRoomParticipantListToolbarBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.provider.helper.EventHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.SimpleToolbarFragment

class VideoRoomParticipantListToolbarFragment : SimpleToolbarFragment<FragmentVideoRoomParticipantListToolbarBinding>() {

    /**
     * These fields are set only by Builder.build2. A fragment made any other way keeps these
     * defaults, so its child gets a null component, no attendees, event id 0 and an empty query.
     */
    private var subComponent: VideoChatSubComponent? = null
    private var eventId: Long? = null
    private var attendees: ArrayList<AttendeeItem> = arrayListOf()
    private var eventName: String? = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentVideoRoomParticipantListToolbarBinding {
        return FragmentVideoRoomParticipantListToolbarBinding.inflate(inflater, container, attachToParent)
    }

    public override fun showRequestSuccess() {
        super.showRequestSuccess()
        // A successful request ends this screen as a back press, after the base class has handled
        // the success state.
        pressActivityBack()
    }

    public override fun getDefaultResId(): Int {
        return 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nulls are replaced before they reach the child: a missing event id becomes 0L and a
        // missing name becomes an empty query. The saved view state is passed down along with
        // retain state set to true.
        val newFragment = VideoRoomParticipantListFragment.Builder()
                .setVideoChatComponent(subComponent)
                .setSavedViewState(savedViewState)
                .setAttendees(attendees)
                .setRetainState(true)
                .setEventId(eventId ?: 0L)
                .setQuery(eventName ?: "")
                .build2()
        addFragment(R.id.participant_list_container, newFragment)
    }

    override fun getNavigationIconRes(): Int {
        // The accessibility label is set as a side effect each time the icon is requested, so the
        // label and the icon stay together.
        toolbar.setNavigationContentDescription(R.string.content_description_navigation)
        return R.drawable.ic_navigation
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.participants)
    }

    class Builder : BaseFragment.CoreBuilder<Builder, VideoRoomParticipantListToolbarFragment>() {
        private var subComponent: VideoChatSubComponent? = null
        private var eventId: Long? = null
        private var attendees: ArrayList<AttendeeItem> = arrayListOf()
        fun withSubComponent(subComponent: VideoChatSubComponent?): Builder {
            this.subComponent = subComponent
            return this
        }

        fun withAttendees(attendeeList: ArrayList<AttendeeItem>): Builder {
            this.attendees = attendeeList
            return this
        }

        fun withEventId(eventId: Long?): Builder {
            this.eventId = eventId
            return this
        }

        override fun getFragmentClass(): Class<VideoRoomParticipantListToolbarFragment> {
            return VideoRoomParticipantListToolbarFragment::class.java
        }

        override fun build2(): VideoRoomParticipantListToolbarFragment {
            // The base builder creates the instance, and the !! throws if it returns null.
            val fragment = super.build2()!!
            fragment.subComponent = subComponent
            fragment.attendees = attendees
            fragment.eventId = eventId
            // The value used as the child's query is looked up from the event id through
            // EventHelper. With no id the lookup is skipped and the value is an empty string.
            fragment.eventName = eventId?.let { EventHelper.getTimezoneOfEventById(it) } ?: ""
            return fragment
        }

    }
}
