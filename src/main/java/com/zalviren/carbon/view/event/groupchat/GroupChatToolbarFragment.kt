package com.zalviren.carbon.view.event.groupchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatModule
import com.zalviren.carbon.dagger.controller.home.events.groupchat.GroupChatSubComponent
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent
import com.zalviren.carbon.databinding.FragmentGroupChatBinding
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.GroupChatMessage
import com.zalviren.carbon.model.entity.Item
import com.zalviren.carbon.model.entity.LiveStream
import com.zalviren.carbon.model.entity.Profile
import com.zalviren.carbon.model.entity.Session
import com.zalviren.carbon.provider.helper.AttendeeHelper
import com.zalviren.carbon.provider.helper.ComponentHelper
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl
import com.zalviren.carbon.view.event.groupchat.adapter.GroupChatAdapter
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import io.realm.Realm
import javax.inject.Inject

/**
 * The group chat of a session, live stream, item or video room. GroupChatPresenterImpl resolves
 * the chat, loads its newest page, then keeps the list in sync with the Firestore listener; the
 * messages are kept oldest first, newest at the bottom.
 */
class GroupChatToolbarFragment : BaseToolbarFragment<FragmentGroupChatBinding, GroupChatView, GroupChatPresenter>(), GroupChatView {

    @Inject
    lateinit var presenter: GroupChatPresenter

    private var landingComponent: EventLandingSubComponent? = null
    private var subComponent: GroupChatSubComponent? = null
    private var adapter: GroupChatAdapter? = null

    private var eventId: Long? = null
    private var componentId: Long? = null
    private var sessionId: Long? = null
    private var liveStreamId: Long? = null
    private var itemId: Long? = null
    private var contextId: Long? = null
    private var chatTopic: String? = null

    /**
     * Built once from the landing component given by the builder, or from the shared one.
     */
    @Synchronized
    private fun getSubComponent(): GroupChatSubComponent {
        if (subComponent == null) {
            subComponent = (landingComponent ?: EventLandingFragment.getComponent()).groupChat(GroupChatModule())
        }
        return subComponent!!
    }

    override fun onPreInit() {
        super.onPreInit()
        // createPresenter reads the lateinit presenter, so injection has to come first.
        getSubComponent().inject(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentGroupChatBinding {
        return FragmentGroupChatBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getPresenterView(): GroupChatView {
        return this
    }

    override fun createPresenter(): GroupChatPresenter {
        return presenter
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun collectVariables(): MutableList<VariableHolder> {
        val variables = super.collectVariables()
        variables.add(VariableHolder(eventId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                eventId = input as Long
            }
        }))
        variables.add(VariableHolder(componentId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                componentId = input as Long
            }
        }))
        variables.add(VariableHolder(sessionId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                sessionId = input as Long
            }
        }))
        variables.add(VariableHolder(liveStreamId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                liveStreamId = input as Long
            }
        }))
        variables.add(VariableHolder(itemId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                itemId = input as Long
            }
        }))
        variables.add(VariableHolder(contextId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                contextId = input as Long
            }
        }))
        variables.add(VariableHolder(chatTopic, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                chatTopic = input as String
            }
        }))
        return variables
    }

    /**
     * The chat is named after its session, live stream or item as stored; a video room's chat
     * after its topic.
     */
    override fun getTitle(): String = Realm.getDefaultInstance().use { realm ->
        val chatItem: AttendeeInteractionItem? = sessionId?.let { RealmInteractorImpl.findModelById(realm, Session::class.java, it) }
                ?: liveStreamId?.let { RealmInteractorImpl.findModelById(realm, LiveStream::class.java, it) }
                ?: itemId?.let { RealmInteractorImpl.findModelById(realm, Item::class.java, it) }
        chatItem?.interactorTitle ?: chatTopic?.takeIf { (contextId ?: -1L) > 0L } ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventId = this.eventId
        val componentId = this.componentId
        // Without both ids there is no chat to open, so the screen is left right after the message.
        if (eventId == null || eventId <= 0L || componentId == null || componentId <= 0L) {
            showToastRes(R.string.errorInvalidComponent_carbon)
            pressActivityBack()
            return
        }
        val currentAttendeeId = AttendeeHelper.getCurrentAttendee(eventId)?.id
        // Own messages are told apart by the current user's attendee id in this event.
        adapter = GroupChatAdapter(currentAttendeeId, object : BaseRecyclerAdapter.ItemClickListener<GroupChatMessage> {
            override fun onItemClicked2(item: GroupChatMessage) {
                presenter.loadAttendees(eventId, item.attendeeId)
            }
        })
        binding.messageList.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.messageList.adapter = adapter
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling up to the oldest shown message asks for the page before it.
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                    adapter?.getItem(0)?.let { presenter.loadMessages(eventId, componentId, it.createdAt) }
                }
                binding.toBottomButton.visibility = if (isAtBottom) View.GONE else View.VISIBLE
            }
        })
        binding.toBottomButton.setOnClickListener { scrollToBottom() }
        // The input is cleared only when the presenter started sending.
        binding.messageInput.setInputListener { input ->
            if (NetworkUtil.isInternetAvailable()) {
                presenter.validateMessage(input.toString(), eventId, componentId)
            } else {
                showSnackbarRes(R.string.error_no_internet)
                false
            }
        }
        showLoadingState()
        presenter.createChat(eventId, componentId, sessionId, liveStreamId, itemId, contextId, chatTopic)
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    /**
     * Puts the text of a message that could not be sent back into the input, so it is not lost.
     */
    override fun showError(text: String?) {
        binding.messageInput.inputEditText.setText(text)
    }

    override val isAtBottom: Boolean
        get() = !binding.messageList.canScrollVertically(1)

    /**
     * Replaces the shown messages that have the same ids as the updated ones.
     */
    override fun setMessages(items: ArrayList<GroupChatMessage>) {
        items.forEach { adapter?.updateItem(it) }
    }

    /**
     * clear is true for messages newer than the shown ones, which go to the bottom, and false for
     * an older page, which goes on top. refresh marks the first page, which replaces the list.
     * addToEnd asks to scroll to the newest message even when the user had scrolled up.
     */
    override fun addItems(items: ArrayList<GroupChatMessage>?, clear: Boolean, refresh: Boolean, addToEnd: Boolean) = runOnUi {
        // A message being sent is announced from the sending thread, so the list changes on the UI thread.
        val adapter = this.adapter ?: return@runOnUi
        if (items.isNullOrEmpty()) return@runOnUi
        val atBottom = isAtBottom
        when {
            refresh -> adapter.setItems(items)
            clear -> adapter.addItemsToEnd(ArrayList(items.filterNot { adapter.updateItem(it) }))
            else -> adapter.addItemsToStart(items)
        }
        showContent()
        if (refresh || (clear && (atBottom || addToEnd))) scrollToBottom()
    }

    /**
     * Removes the messages with these ids, as deleted or not sent.
     */
    override fun showTypingUsers(typingUsers: ArrayList<String>) {
        val adapter = this.adapter ?: return
        adapter.items.filter { typingUsers.contains(it.id) }.forEach { adapter.removeItem(it) }
    }

    /**
     * Keeps the newest message in view, or shows the empty state when no message is there. The
     * input stays usable either way.
     */
    override fun showEmptyState() {
        if ((adapter?.itemCount ?: 0) == 0) {
            showNoData()
        } else {
            scrollToBottom()
        }
    }

    /**
     * Shows the sender of a tapped message. The own profile opens the Me page for editing; anyone
     * else gets the profile dialog, whose action removes or asks for the connection.
     */
    override fun showAttendee(attendeeId: Long, attendee: Attendee?) {
        val profile = attendee?.getProfile() ?: return
        if (profile.isMyself) {
            presenter.onCloseChat()
            return
        }
        ProfileDialogFragment.Builder()
                .profile(profile)
                .attendeeId(attendeeId)
                .eventId(eventId ?: -1L)
                .clickListener(object : BaseRecyclerAdapter.ItemClickListener<Profile> {
                    override fun onItemClicked2(item: Profile) {
                        // A connection, or a request of our own, is removed; anyone else is asked
                        // to connect.
                        if (item.isFriend || (item.isPending && item.isSourceMyself)) {
                            presenter.onAttendeeSelected(item.userId)
                        } else {
                            presenter.onMessagesRefresh(item.userId)
                        }
                    }
                })
                .show()
    }

    private fun scrollToBottom() {
        val count = adapter?.itemCount ?: 0
        if (count > 0) binding.messageList.scrollToPosition(count - 1)
        binding.toBottomButton.visibility = View.GONE
    }

    class Builder : BaseFragment.CoreBuilder<Builder, GroupChatToolbarFragment>() {
        private var landingComponent: EventLandingSubComponent? = null
        private var componentId: Long? = null
        private var sessionId: Long? = null
        private var liveStreamId: Long? = null
        private var itemId: Long? = null
        private var contextId: Long? = null
        private var chatTopic: String? = null

        fun setEventLandingComponent(landingComponent: EventLandingSubComponent?): Builder {
            this.landingComponent = landingComponent
            return this
        }

        fun setComponentId(componentId: Long): Builder {
            this.componentId = componentId
            return this
        }

        /**
         * The session whose chat this is.
         */
        fun setCreatorId(sessionId: Long?): Builder {
            this.sessionId = sessionId
            return this
        }

        /**
         * The live stream whose chat this is.
         */
        fun setChatId(liveStreamId: Long?): Builder {
            this.liveStreamId = liveStreamId
            return this
        }

        /**
         * The item whose chat this is.
         */
        fun setGroupId(itemId: Long?): Builder {
            this.itemId = itemId
            return this
        }

        /**
         * Any other context the chat belongs to, such as a video room.
         */
        fun setThreadId(contextId: Long?): Builder {
            this.contextId = contextId
            return this
        }

        /**
         * The topic of that context, such as the video room's name.
         */
        fun setDraftText(chatTopic: String?): Builder {
            this.chatTopic = chatTopic
            return this
        }

        override fun getFragmentClass(): Class<GroupChatToolbarFragment> {
            return GroupChatToolbarFragment::class.java
        }

        override fun build2(): GroupChatToolbarFragment {
            val fragment = super.build2()!!
            fragment.landingComponent = landingComponent
            fragment.componentId = componentId
            fragment.sessionId = sessionId
            fragment.liveStreamId = liveStreamId
            fragment.itemId = itemId
            fragment.contextId = contextId
            fragment.chatTopic = chatTopic
            // The event is the one the component belongs to; null when the component is unknown.
            fragment.eventId = componentId?.let { ComponentHelper.findComponent(it)?.eventId }
            return fragment
        }
    }
}
