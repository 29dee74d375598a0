/*
 * Hosts a video room call. A Builder copies event, chat and group chat ids, the room name,
 * moderator id arrays and a start-muted flag into the new fragment, and collectVariables exposes
 * those fields with setters so they can be restored. bindVideoChatView starts the meeting only
 * when all three ids are present. The fourth toolbar image asks the presenter to stop the
 * "participants" observer, and the stop callback then opens the participant list; a "chat" stop
 * opens the group chat. Moderator arrays filled by onVideoRoomLoaded are passed into the grid
 * fragment made by createGridFragment.
 */
package com.zalviren.carbon.view.videochat.videoroom

import android.view.View
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatSubComponent
import com.zalviren.carbon.databinding.FragmentVideoChatBinding
import com.zalviren.carbon.model.entity.AttendeeItem
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.model.entity.VideoRoomParticipant
import com.zalviren.carbon.view.event.groupchat.GroupChatToolbarFragment
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.grid.VideoRoomVideoChatGridFragment
import com.zalviren.carbon.view.videochat.videoroom.participants.VideoRoomParticipantListToolbarFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject

class VideoRoomVideoChatFragment
    : BaseVideoChatFragment<VideoRoomVideoChatFragmentView, VideoRoomVideoChatPresenter>(), VideoRoomVideoChatFragmentView {

    // Readable through the view interface; written only by the Builder and the restore setter.
    override var eventId: Long? = null
        private set
    override var groupChatId: Long? = null
        private set
    // Used both as draft text for the chat overlay and as the toolbar title once connected.
    private var videoRoomName = ""
    private var chatId: Long? = null
    private var startMuted = false
    // Created on first use and cached, so injection and the participant list share one sub
    // component.
    private var subComponent: VideoChatSubComponent? = null
    private var moderatorIds: LongArray = LongArray(0)
    // Can be shorter than moderatorIds, because moderators with a null userId add only to
    // moderatorIds.
    private var moderatorUserIds: LongArray = LongArray(0)

    @Inject
    lateinit var presenterVideoRoomVideoChat: VideoRoomVideoChatPresenter

    override fun getPresenterView(): VideoRoomVideoChatFragmentView = this

    // Participants without a user are dropped; the rest become VideoRoomParticipant items whose id
    // and userId both take the user's userId.
    private fun buildAttendeeList(): ArrayList<AttendeeItem> =
        ArrayList<AttendeeItem>().apply {
            for (participant in getUniqueParticipants()) {
                participant.user?.let { user ->
                    val attendee = VideoRoomParticipant()
                    with(attendee) {
                        id = user.userId.toLong()
                        userId = user.userId.toLong()
                        // A non-numeric profile id gives null, e.g. "42" becomes 42 but "abc"
                        // becomes null.
                        profileId = user.profileId.toLongOrNull()
                        pictureUrl = user.profilePicture
                    }
                    add(attendee)
                }
            }
        }

    override fun onParticipantListUpdated() {
        // Each participant list change sends a freshly built attendee list to the presenter.
        presenter.updateParticipants(buildAttendeeList())
    }

    private fun getSubComponent(): VideoChatSubComponent? {
        if (subComponent == null) {
            subComponent = HomeActivity.getHomeControllerComponent()
                .videoChat(VideoChatModule())
        }
        return subComponent
    }

    /**
     * Shows the group chat based on group chat id
     */
    private fun showChat() {
        // The overlay appears only when both chatId and groupChatId are set; chatId becomes the
        // component id and groupChatId the thread id.
        chatId?.let { componentId ->
            groupChatId?.let {
                GroupChatToolbarFragment.Builder()
                    .setComponentId(componentId)
                    .setThreadId(it)
                    .setDraftText(videoRoomName)
                    .build2()
                    .also {
                        showOverlayFragment(it)
                    }
            }
        }
    }

    /**
     * Shows the participant list
     */
    private fun showParticipantList() {
        // Gets the cached sub component, saved view state, a fresh attendee list and eventId,
        // which may be null.
        VideoRoomParticipantListToolbarFragment.Builder()
            .withSubComponent(getSubComponent())
            .setSavedViewState(savedViewState)
            .withAttendees(buildAttendeeList())
            .withEventId(eventId)
            .build2()
            .also {
                showOverlayFragment(it)
            }
    }

    override fun setupBasicClickListeners() {
        super.setupBasicClickListeners()
        (binding as FragmentVideoChatBinding).fourthImageView.apply {
            visibility = View.VISIBLE
            // Clicking does not open the list directly; it asks the presenter to stop the
            // "participants" observer, and the list opens when onVideoChatObserverStopped receives
            // that type.
            setOnClickListener {
                presenter.requestStopObserver("participants")
            }
        }
    }

    /**
     * Called when a video chat observer stopped
     */
    override fun onVideoChatObserverStopped(videoChatObserverType: String) {
        // Any other observer type is ignored.
        when (videoChatObserverType) {
            "chat" -> showChat()
            "participants" -> showParticipantList()
        }
    }

    // Valid only after onPreInit has injected the field.
    override fun createPresenter() = presenterVideoRoomVideoChat

    override fun onPreInit() {
        super.onPreInit()
        // Injection follows the base pre-init, before createPresenter reads the lateinit
        // presenter.
        getSubComponent()?.let { component ->
            component.inject(this)
        }
    }

    /**
     * Start meeting when the event and group chat passed
     */
    override fun bindVideoChatView() {
        // If any of the three ids is null, startMeeting is not called and nothing else happens
        // here.
        eventId?.let { eventId ->
            chatId?.let { chatId ->
                groupChatId?.let { groupChatId ->
                    presenter.startMeeting(eventId, chatId, groupChatId, startMuted)
                }
            }
        }
    }

    /**
     * Called when videoRoom loaded
     */
    override fun onVideoRoomLoaded(videoRoom: VideoRoom) {
        // A null or empty moderator list leaves the previous arrays unchanged.
        if (videoRoom.moderators?.isNotEmpty() == true) {
            // The receiver list gathers every moderator id while the local list gathers only
            // non-null userIds, e.g. moderators (id 5, userId 9) and (id 6, no userId) give
            // moderatorIds [5, 6] and moderatorUserIds [9].
            with(ArrayList<Long>()) {
                val moderatorUserIds = ArrayList<Long>()
                videoRoom.moderators?.forEach { moderator ->
                    add(moderator.id)
                    moderator.userId?.let { moderatorUserIds.add(it) }
                }
                // The qualified this is needed because the local moderatorUserIds list shadows the
                // field.
                this@VideoRoomVideoChatFragment.moderatorIds = toLongArray()
                this@VideoRoomVideoChatFragment.moderatorUserIds = moderatorUserIds.toLongArray()
            }
        }
    }

    // Each holder pairs a field's current value with a setter that casts the non-null input back
    // to the field's type, so a restored value of another type throws ClassCastException.
    override fun collectVariables(): MutableList<VariableHolder> {
        return super.collectVariables().apply {
            add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    eventId = input as Long
                }
            }))
            add(VariableHolder(groupChatId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    groupChatId = input as Long
                }
            }))
            add(VariableHolder(videoRoomName, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    videoRoomName = input as String
                }
            }))
            add(VariableHolder(chatId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    chatId = input as Long
                }
            }))
            add(VariableHolder(moderatorIds, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    moderatorIds = input as LongArray
                }
            }))
            add(VariableHolder(moderatorUserIds, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    moderatorUserIds = input as LongArray
                }
            }))
            add(VariableHolder(startMuted, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    startMuted = input as Boolean
                }
            }))
        }
    }

    override fun onSessionConnected() {
        // The room name appears as the title only after the session connects.
        super.onSessionConnected()
        (binding as FragmentVideoChatBinding).thirdTextView.text = videoRoomName
    }

    // The moderator arrays are read as they stand now, so onVideoRoomLoaded must run first for
    // them to reach the grid.
    override fun createGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> {
        return VideoRoomVideoChatGridFragment.Builder()
            .setVideoRoomModeratorIds(moderatorIds)
            .setVideoRoomModeratorUserIds(moderatorUserIds)
            .withMeetingConfiguration(meetingConfiguration)
            .withVideoChatGridOwner(this)
            .setRetainState(true)
            .build2()
    }

    // Holds the launch values and writes them into the fragment once the base builder has created
    // it.
    class Builder : BaseVideoChatFragment.Builder<VideoRoomVideoChatFragment>() {

        private var eventId: Long? = null
        private var groupChatId: Long? = null
        private var videoRoomName: String = ""
        private var chatId: Long? = null
        private var moderatorIds: LongArray = LongArray(0)
        private var moderatorUserIds: LongArray = LongArray(0)
        private var startMuted: Boolean = false

        override fun getFragmentClass() = VideoRoomVideoChatFragment::class.java

        fun setChatId(chatId: Long): Builder {
            this.chatId = chatId
            return this
        }

        fun setEventId(eventId: Long): Builder {
            this.eventId = eventId
            return this
        }

        fun setStartMuted(startMuted: Boolean): Builder {
            this.startMuted = startMuted
            return this
        }

        fun setGroupChatId(groupChatId: Long): Builder {
            this.groupChatId = groupChatId
            return this
        }

        fun setModeratorIds(moderatorIds: LongArray?): Builder {
            // A null argument becomes an empty array, so the fragment's arrays are never null.
            this.moderatorIds = moderatorIds ?: LongArray(0)
            return this
        }

        fun setModeratorUserIds(moderatorUserIds: LongArray?): Builder {
            // A null argument becomes an empty array, matching setModeratorIds.
            this.moderatorUserIds = moderatorUserIds ?: LongArray(0)
            return this
        }

        fun setVideoRoomName(videoRoomName: String): Builder {
            this.videoRoomName = videoRoomName
            return this
        }

        override fun build2(): VideoRoomVideoChatFragment {
            // Values are copied after super.build2, so they override the fragment's defaults.
            return super.build2().apply {
                groupChatId = this@Builder.groupChatId
                videoRoomName = this@Builder.videoRoomName
                moderatorIds = this@Builder.moderatorIds
                moderatorUserIds = this@Builder.moderatorUserIds
                chatId = this@Builder.chatId
                eventId = this@Builder.eventId
                startMuted = this@Builder.startMuted
            }
        }
    }
}
