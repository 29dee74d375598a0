/*
 * Shows a video room's participants as an attendee list, on top of the shared attendee-list
 * fragment and presenter. The Builder carries an optional video chat component onto the new
 * fragment. Before init the fragment injects its presenter from that component, or from one made
 * by the home controller when none was supplied. Once the view exists it shows the held attendees
 * or the empty state, then asks the presenter to reload. prepareAttendees sorts a list with the
 * current user first before handing it to setAttendees, and tapping a connection asks for
 * confirmation before opening its detail.
 */
package com.zalviren.carbon.view.videochat.videoroom.participants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.databinding.FragmentVideoRoomParticipantListBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.BaseAttendeeListFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.adapter.VideoRoomParticipantListAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import javax.inject.Inject

class VideoRoomParticipantListFragment : BaseAttendeeListFragment<FragmentVideoRoomParticipantListBinding, AttendeeItem, VideoRoomParticipantListAdapter, VideoRoomParticipantListView, VideoRoomParticipantListPresenter>(), VideoRoomParticipantListView {

    /**
     * Extends the base builder only to copy the video chat component onto the fragment it creates,
     * so the component is already set when onPreInit runs.
     */
    class Builder : BaseAttendeeListFragment.Builder<FragmentVideoRoomParticipantListBinding, AttendeeItem, Builder, VideoRoomParticipantListFragment>() {

        private var videoChatComponent: VideoChatSubComponent? = null

        protected override fun getFragmentClass(): Class<VideoRoomParticipantListFragment> {
                return VideoRoomParticipantListFragment::class.java
            }

        override fun build2(): VideoRoomParticipantListFragment {
            val f = super.build2()!!
            f.videoChatComponent = videoChatComponent
            return f
        }

        fun setVideoChatComponent(videoChatComponent: VideoChatSubComponent?): Builder {
            this.videoChatComponent = videoChatComponent
            return this
        }
    }

    private var videoChatComponent: VideoChatSubComponent? = null

    @Inject
    lateinit var presenterVideoRoomParticipantList: VideoRoomParticipantListPresenter

    /**
     * On first access with no component from the builder, creates one from the home controller and
     * keeps it, so later calls reuse the same instance.
     */
    private val component: VideoChatSubComponent?
        get() {
            if (videoChatComponent == null) {
                videoChatComponent = HomeActivity.getHomeControllerComponent().videoChat(VideoChatModule())
            }

            return videoChatComponent
        }

    protected override fun createRecycler(): RecyclerView {
        return binding.participantList
    }

    protected override fun onPreInit() {
        super.onPreInit()
        // Has to run before createPresenter, which returns the lateinit field and would throw if
        // inject never set it.
        component?.inject(this)
    }

    protected override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentVideoRoomParticipantListBinding {
        return FragmentVideoRoomParticipantListBinding.inflate(inflater, container, attachToParent)
    }

    protected override fun getPresenterView(): VideoRoomParticipantListView {
            return this
        }

    protected override fun createPresenter(): VideoRoomParticipantListPresenter {
        return presenterVideoRoomParticipantList
    }

    protected override fun createAdapter(): VideoRoomParticipantListAdapter {
        // Starts with an empty list; items arrive later from the presenter.
        return VideoRoomParticipantListAdapter(query, ArrayList(), itemClickListener, addClickListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter reload runs in both branches, so held attendees are shown at once and then
        // refreshed.
        if (ListUtils.isNotEmpty(attendees)) {
            refreshList()
            showContent()
        } else {
            showNoData()
        }

        presenter.reloadParticipants()
    }

    override fun refreshList() {
        val count = attendees.size
        // Only the count text changes here: three attendees give the participant-count string
        // formatted with 3.
        binding.emptyText.text = ResourceHelper.getFormattedString(R.string.video_room_participant_count, count)
    }

    override fun showConnectionDetail(connectionId: Long) {
        // Both buttons dismiss the dialog, and only the positive one goes on to the connection
        // detail.
        dialogManager.createAlertDialogFromBuilder(AlertDialogBuilder()
                .setTitleRes(R.string.connection_detail_dialog_title)
                .setMessageRes(R.string.connection_detail_dialog_message)
                .setPositiveButtonRes(R.string.connection_detail_dialog_positive)
                .setNegativeButtonRes(R.string.connection_detail_dialog_negative)
                .setPositiveListener { dialog, which ->
                    dialog.dismiss()
                    openConnectionDetail(connectionId)
                }.setNegativeListener { dialog, which -> dialog.dismiss() })
    }

    // Current user first, the other participants by full name
    protected override fun prepareAttendees(attendees: ArrayList<AttendeeItem>) {
        val currentUser = SessionManager.getCurrentUser()
        // The current user's entry sorts before every other participant, and the rest go by full
        // name with case-sensitive String.compareTo, so "Zoe" as the current user comes before
        // "Adam". Any pair that is not two VideoRoomParticipant items compares equal, and since
        // sortWith is stable those items keep their relative order.
        val comparison: Comparator<AttendeeItem> = Comparator { attendee1, attendee2 ->
            if (attendee1 is VideoRoomParticipant && attendee2 is VideoRoomParticipant) {
                if (attendee1.userId == currentUser.id) {
                    return@Comparator -1
                } else if (attendee2.userId == currentUser.id) {
                    return@Comparator 1
                }
                return@Comparator attendee1.getProfile().fullName.compareTo(attendee2.getProfile().fullName)
            }
            return@Comparator 0
        }
        attendees.sortWith(comparison)
        setAttendees(attendees, false)
    }

    override fun getAttendees(): List<AttendeeItem> {
        // Returns a new empty list when attendees is null, so the presenter's refresh never gets
        // null.
        return attendees ?: ArrayList<AttendeeItem>()
    }

    // The current user's own entry has no edit dialog
    override fun showAttendeeEditDialog(item: AttendeeItem?, position: Long) {
        val profile = item?.getProfile()
        // Skips only the current user's own profile; null items or profiles still go to the base
        // dialog.
        if (item != null && profile != null && profile.userId == SessionManager.getCurrentUser().id) {
            return
        }
        super.showAttendeeEditDialog(item, position)
    }

    private fun openConnectionDetail(connectionId: Long) {
        // Replaces the parent's container content with the connection detail, giving it a fresh
        // connections component and the current query as its source.
        replaceFragmentInParent2(containerViewId, ConnectionDetailToolbarFragment.Builder()
                .setConnectionId(connectionId)
                .setConnectionsComponent(HomeActivity.getHomeControllerComponent().connections(ConnectionsModule()))
                .setSource(query)
                .build2())
    }
}
