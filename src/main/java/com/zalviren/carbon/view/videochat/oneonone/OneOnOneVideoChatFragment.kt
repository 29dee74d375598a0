/*
 * Hosts a one-on-one video chat screen whose logic sits in an injected presenter. After onPreInit
 * injects the presenter, bindVideoChatView asks it to join the meeting for videoChatId. When the
 * "chat" observer stops, the fragment asks the presenter to load the conversation, and the
 * presenter calls openConversation back to show the message list as an overlay. The Builder copies
 * both ids onto the new fragment, and collectVariables registers them so the base class can
 * restore them.
 */
package com.zalviren.carbon.view.videochat.oneonone

import androidx.compose.runtime.internal.StabilityInferred
import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.videochat.VideoChatModule
import com.zalviren.carbon.databinding.FragmentVideoChatBinding
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListToolbarFragment
import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragment
import com.zalviren.carbon.view.videochat.base.grid.BaseVideoChatGridFragment
import com.zalviren.carbon.view.videochat.oneonone.grid.OneOnOneVideoChatGridFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.widget.OnAsyncSetter
import javax.inject.Inject
import kotlin.properties.Delegates

@StabilityInferred(parameters = 0)
class OneOnOneVideoChatFragment : BaseVideoChatFragment<OneOnOneVideoChatFragmentView, OneOnOneVideoChatPresenter>(), OneOnOneVideoChatFragmentView {

    /**
     * This is lateinit and is only filled by the inject call in onPreInit, so createPresenter
     * throws UninitializedPropertyAccessException if it runs before that injection.
     */
    @Inject
    lateinit var presenterOneOnOneVideoChat: OneOnOneVideoChatPresenter

    /**
     * Stays null unless the Builder or a restored variable sets it. While it is null,
     * bindVideoChatView joins no meeting.
     */
    private var videoChatId: Long? = null

    override fun createPresenter(): OneOnOneVideoChatPresenter = presenterOneOnOneVideoChat

    override fun getPresenterView(): OneOnOneVideoChatFragmentView =
        this

    /**
     * Defaults to "-1" when the Builder is given no conversation id, and that value is passed
     * unchanged to loadConversation and to the message list.
     */
    private var conversationId = "-1"

    override fun onVideoChatObserverStopped(videoChatObserverType: String) {
        // Only the "chat" observer type triggers a conversation load. Stops of any other observer
        // type are ignored here.
        if ("chat" == videoChatObserverType) {
            presenterOneOnOneVideoChat.loadConversation(conversationId)
        }
    }

    override fun onPreInit() {
        super.onPreInit()
        HomeActivity.getHomeControllerComponent()
                .videoChat(VideoChatModule())
                .inject(this)
    }

    /**
     * Runs silently as a no-op when videoChatId is null, so the fragment then never asks for a
     * meeting configuration.
     */
    override fun bindVideoChatView() {
        // connect to AWS Chime meeting session
        videoChatId?.let {
            presenter.joinMeeting(it)
        }
    }

    /**
     * minCreatedAt comes from the ConversationOpener that the presenter's loadConversation
     * receives. It is handed to the message list as its initial time.
     */
    override fun openConversation(minCreatedAt: Long) {
        showOverlayFragment(MessageListToolbarFragment.Builder()
                .withConversationId(conversationId)
                .withFromVideoChat(true)
                .withInitialTime(minCreatedAt)
                .build2())
    }

    /**
     * The presenter reads this in subscribeToObserver to choose which Firestore messages
     * collection to listen to.
     */
    override fun getConversationId(): String = conversationId

    /**
     * Registers videoChatId and conversationId with setters so the base class can restore them
     * later. The restored values are cast straight to Long and String.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        // The base class's holders come first, and the two ids are appended after them.
        val list = super.collectVariables()
        list.add(VariableHolder(
                videoChatId,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        this@OneOnOneVideoChatFragment.videoChatId = input as Long
                    }
                }))
        list.add(VariableHolder(
                conversationId,
                object : OnAsyncSetter<Any> {
                    override fun onValue(input: Any) {
                        this@OneOnOneVideoChatFragment.conversationId = input as String
                    }
                }))
        return list!!
    }

    /**
     * The base handling runs first, then the third text view gets a fixed string resource. The
     * cast throws ClassCastException if binding is not a FragmentVideoChatBinding.
     */
    override fun onSessionConnected() {
        super.onSessionConnected()
        (binding as FragmentVideoChatBinding).thirdTextView.text = ResourceHelper.getString(R.string.x3)
    }

    /**
     * The grid keeps its state and gets this fragment as its owner, so it has a path back to the
     * chat screen.
     */
    override fun createGridFragment(meetingConfiguration: MeetingSessionConfiguration): BaseVideoChatGridFragment<*> {
        return OneOnOneVideoChatGridFragment.Builder()
                .withMeetingConfiguration(meetingConfiguration)
                .setRetainState(true)
                .withVideoChatGridOwner(this)
                .build2()
    }

    @StabilityInferred(parameters = 0)
    class Builder : BaseVideoChatFragment.Builder<OneOnOneVideoChatFragment>() {
        private var conversationId = "-1"
        /**
         * Delegates.notNull makes reading this before setVideoChatId throw IllegalStateException,
         * so build2 fails unless setVideoChatId was called first.
         */
        private var videoChatId by Delegates.notNull<Long>()

        override fun getFragmentClass(): Class<OneOnOneVideoChatFragment> =
            OneOnOneVideoChatFragment::class.java

        /**
         * The base build2 result is asserted non-null with !!. The ids are written after it
         * creates the instance, so they are set before the fragment is returned.
         */
        override fun build2(): OneOnOneVideoChatFragment =
                super.build2()!!.apply {
                    // this@Builder picks the builder's values, because inside apply the bare names
                    // refer to the fragment's own private fields.
                    videoChatId = this@Builder.videoChatId
                    conversationId = this@Builder.conversationId
                }

        fun setConversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun setVideoChatId(videoChatId: Long): Builder {
            this.videoChatId = videoChatId
            return this
        }
    }
}
