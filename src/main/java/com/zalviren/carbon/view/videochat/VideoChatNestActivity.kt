/*
 * Hosts one video chat screen, either a one-on-one call or a video room, inside a single fragment
 * container. The Builder writes a type string and the matching ids into the launch Intent, and
 * initExtras2 reads them back into fields. createVariableHolders registers some of those fields
 * with the framework's holders. onRestoreState builds the fragment from the fields, or shows a
 * toast and closes when the data is incomplete or the type is unknown. The current fragment is
 * remembered so back presses reach it first.
 */
package com.zalviren.carbon.view.videochat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.zalviren.carbon.R
import com.zalviren.carbon.databinding.ActivityVideoChatNestBinding
import com.zalviren.carbon.model.entity.VideoRoom
import com.zalviren.carbon.view.videochat.oneonone.OneOnOneVideoChatFragment
import com.zalviren.carbon.view.videochat.videoroom.VideoRoomVideoChatFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.FragmentHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.activity.BaseActivity
import com.drarerex.frame.view.activity.SimpleActivity
import com.drarerex.frame.view.fragment.BaseFragment

class VideoChatNestActivity : SimpleActivity<ActivityVideoChatNestBinding>() {
    /**
     * Builder fields default to the type "-1" and null ids; configureIntent writes only the extras
     * that belong to the chosen type.
     */
    class Builder : BaseActivity.CoreBuilder<Builder, VideoChatNestActivity>() {
        private var conversationId: String? = null
        private var videoChatId: Long? = null
        private var videoChatType: String = "-1"
        private var videoRoom: VideoRoom? = null
        private var videoRoomEventId: Long? = null
        private var shouldFetchVideoRoomAgain: Boolean = false

        /**
         * Only the exact type "videoRoom" writes room extras. Every other type, including the
         * default "-1", writes the one-on-one extras. A "videoRoom" type without withVideoRoom
         * writes nothing beyond the type.
         */
        override fun configureIntent(intent: Intent): Intent {
            val configuredIntent = super.configureIntent(intent)
            configuredIntent.putExtra("videoChatType", videoChatType)
            if (videoChatType == "videoRoom") {
                val videoRoom = videoRoom
                if (videoRoom != null) {
                    // Moderator arrays are written only when the room has moderators. A moderator
                    // whose userId is null is left out of the user-id array only, so with three
                    // moderators and one null userId the arrays hold 3 and 2 entries and are not
                    // index-aligned.
                    if (!videoRoom.moderators.isNullOrEmpty()) {
                        val videoRoomModeratorIds2 = ArrayList<Long>()
                        val videoRoomModeratorUserIds2 = ArrayList<Long>()
                        videoRoom.moderators.forEach {
                            videoRoomModeratorIds2.add(it.id)
                            it.userId?.let { userIdNN ->
                                videoRoomModeratorUserIds2.add(userIdNN.toLong())
                            }
                        }
                        configuredIntent.putExtra("videoRoomModeratorIds", videoRoomModeratorIds2.toLongArray())
                        configuredIntent.putExtra("videoRoomModeratorUserIds", videoRoomModeratorUserIds2.toLongArray())
                    }
                    val videoRoomId = videoRoom.id
                    val videoRoomName = videoRoom.name

                    val videoRoomComponentId = videoRoom.componentId

                    configuredIntent.putExtra("videoRoomId", videoRoomId)
                    configuredIntent.putExtra("videoRoomName", videoRoomName)
                    configuredIntent.putExtra("videoRoomComponentId", videoRoomComponentId)
                    // The event id and refetch flag come from this builder, not from the room
                    // object.
                    configuredIntent.putExtra("videoRoomEventId", videoRoomEventId)
                    configuredIntent.putExtra("shouldFetchVideoRoomAgain", shouldFetchVideoRoomAgain)
                }
            } else {
                // Unset ids are written as null extras; initExtras2 then reads the -1 default for
                // the chat id, which onRestoreState rejects.
                configuredIntent.putExtra("videoChatId", videoChatId)
                configuredIntent.putExtra("conversationId", conversationId)
            }
            return configuredIntent
        }

        override fun getActivityClass(): Class<VideoChatNestActivity> {
            return VideoChatNestActivity::class.java
        }


        fun withConversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun withVideoRoomEventId(videoRoomEventId: Long): Builder {
            this.videoRoomEventId = videoRoomEventId
            return this
        }

        fun withShouldFetchVideoRoomAgain(shouldFetchVideoRoomAgain: Boolean): Builder {
            this.shouldFetchVideoRoomAgain = shouldFetchVideoRoomAgain
            return this
        }

        fun withVideoChatId(videoChatId: Long): Builder {
            this.videoChatId = videoChatId
            return this
        }

        fun withVideoChatType(videoChatType: String): Builder {
            this.videoChatType = videoChatType
            return this
        }

        fun withVideoRoom(videoRoom: VideoRoom): Builder {
            this.videoRoom = videoRoom
            return this
        }
    }

    private var videoChatId: Long? = null
    private var videoChatType: String? = null
    private var conversationId: String? = null
    private var videoRoomId: Long? = null
    private var videoRoomName: String = ""
    private var videoRoomComponentId: Long? = null
    private var videoRoomEventId: Long? = null
    private var videoRoomModeratorIds: LongArray? = null
    private var videoRoomModeratorUserIds: LongArray? = null
    private var shouldFetchVideoRoomAgain: Boolean = false
    /**
     * Read only by handleBackPress2, to route back presses to the shown fragment.
     */
    private var currentFragment: BaseFragment<*, *, *>? = null

    /**
     * Passing null only clears the reference; the container keeps whatever fragment it already
     * shows.
     */
    private fun setCurrentFragment(fragment: BaseFragment<*, *, *>?) {
        currentFragment = fragment
        fragment?.let { safeFragment ->
            replaceFragment(R.id.video_chat_nest_container, safeFragment)
        }
    }

    /**
     * Each holder pairs a field's current value with a setter that casts the incoming value back
     * to that field's type, so a value of any other type throws ClassCastException.
     */
    override fun createVariableHolders(): MutableList<VariableHolder> {
        return super.createVariableHolders().apply {
            add(
                VariableHolder(
                    videoChatId,
                    object : OnAsyncSetter<Any> {
                        override fun onValue(input: Any) {
                            videoChatId = input as Long
                        }
                    })
            )
            add(
                VariableHolder(
                    videoChatType,
                    object : OnAsyncSetter<Any> {
                        override fun onValue(input: Any) {
                            videoChatType = input as String
                        }
                    })
            )

            add(VariableHolder(conversationId,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        conversationId = input as String
                    }
                }
            ))
            add(VariableHolder(videoRoomModeratorIds,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        videoRoomModeratorIds = input as LongArray
                    }
                }))
            add(VariableHolder(videoRoomModeratorUserIds,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        videoRoomModeratorUserIds = input as LongArray
                    }
                }))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityVideoChatNestBinding {
        return ActivityVideoChatNestBinding.inflate(inflater)
    }

    /**
     * Anything other than "oneOnOne", including a missing type read as "-1", takes the video-room
     * branch. Missing longs read as -1, a missing name as an empty string, absent moderator arrays
     * as null and a missing refetch flag as false.
     */
    override fun initExtras2(extras: Bundle) {
        super.initExtras2(extras)
        videoChatType = extras.getString("videoChatType", "-1")
        if (videoChatType == "oneOnOne") {
            videoChatId = extras.getLong("videoChatId", -1L)
            conversationId = extras.getString("conversationId", "-1")
        } else {
            videoRoomId = extras.getLong("videoRoomId", -1L)
            videoRoomName = extras.getString("videoRoomName", "")
            videoRoomComponentId = extras.getLong("videoRoomComponentId", -1L)
            videoRoomEventId = extras.getLong("videoRoomEventId", -1L)
            videoRoomModeratorIds = extras.getLongArray("videoRoomModeratorIds")
            videoRoomModeratorUserIds = extras.getLongArray("videoRoomModeratorUserIds")
            shouldFetchVideoRoomAgain = extras.getBoolean("shouldFetchVideoRoomAgain")
        }
    }

    /**
     * Chooses the fragment from the fields; every path that does not return falls through to the
     * error toast and finishes the activity. For example, a one-on-one launch without a
     * videoChatId reads -1 and ends there, as does the type "-1", which matches neither case.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        val typeNN = videoChatType
        if (typeNN != null) {
            when (typeNN) {
                "oneOnOne" -> {
                    val videoChatIdNN = videoChatId
                    if (videoChatIdNN != null) {
                        val convoIdSafe = conversationId
                        // The -1 defaults and a null conversation id all reject the one-on-one
                        // launch.
                        if (videoChatIdNN != -1L && convoIdSafe != "-1" && convoIdSafe != null) {
                            setCurrentFragment(
                                OneOnOneVideoChatFragment.Builder()
                                    .setConversationId(convoIdSafe)
                                    .setVideoChatId(videoChatIdNN)
                                    .build2()
                            )
                            return
                        }
                    }
                }
                "videoRoom" -> {

                    val videoRoomId2 = videoRoomId
                    val vcComponentIdNN = videoRoomComponentId
                    val vcEventIdNN = videoRoomEventId
                    // A room needs both its id and component id, otherwise control falls through
                    // to the error path.
                    if (videoRoomId2 != null && vcComponentIdNN != null) {
                        if (vcEventIdNN != null) {
                            setCurrentFragment(
                                VideoRoomVideoChatFragment.Builder()
                                    .setStartMuted(shouldFetchVideoRoomAgain)
                                    .setGroupChatId(videoRoomId2)
                                    .setVideoRoomName(videoRoomName)
                                    .setModeratorIds(videoRoomModeratorIds)
                                    .setModeratorUserIds(videoRoomModeratorUserIds)
                                    .setVideoRoomName(videoRoomName)
                                    .setChatId(vcComponentIdNN)
                                    .setEventId(vcEventIdNN)
                                    .setSavedViewState(R.id.video_chat_nest_container)
                                    .build2()
                            )
                        }

                        // Without an event id no fragment is shown, but the activity stays open
                        return
                    }
                }
            }

        }

        showToastRes(R.string.video_chat_open_error)
        finishSelf()
    }

    /**
     * Gives the current fragment the first chance at the back press; the activity's own back
     * handling runs only when there is no fragment or dispatchBackPressed returns false.
     */
    override fun handleBackPress2() {
        val fragment = currentFragment
        if (fragment == null || !FragmentHelper.dispatchBackPressed(fragment)) {
            super.handleBackPress2()
        }
    }
}
