/*
 * Shows one chat conversation as a chatkit message list with an input bar. User actions go to an
 * injected MessageListToolbarPresenter, and results come back through the MessageListToolbarView
 * callbacks this fragment implements. onViewCreated registers the view holders, installs the
 * adapter and requests the newest page. onLoadMore then pages backwards, using lastLoadedTime as a
 * cursor, until a short page sets allLoaded. The presenter pushes conversation details through
 * setConversation2 and live changes through addMessage, updateMessage and removeMessage.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentMessageListToolbarBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.chatkit.Message
import com.zalviren.carbon.provider.helper.ChatHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.base.BaseMessageListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.ConversationDetailFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.IncomingImageViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.image.OutgoingImageViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.IncomingMeetingReqViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.request.OutgoingMeetingReqViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.IncomingMeetingResponseViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.meeting.response.OutgoingMeetingResponseViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.IncomingTextViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.text.OutgoingTextViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.holder.videochat.VideoChatRequestViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.meeting.RequestMeetingFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.NetworkUtil
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.FrameSingleObserver
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.ImageZoomActivity
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter
import javax.inject.Inject

class MessageListToolbarFragment :
    BaseMessageListToolbarFragment<FragmentMessageListToolbarBinding, MessageListToolbarView, MessageListToolbarPresenter>(),
    MessageListToolbarView {

    /**
     * Empty until the Builder or the collected-variable setter fills it, and every presenter call
     * is keyed on it.
     */
    private var conversationId = ""

    /**
     * Passed unchanged as the initial-time argument of every first-page and older-page request.
     */
    private var initialTime: Long = 0

    /**
     * Paging cursor. It starts at Long.MAX_VALUE so the first request has no upper bound, then
     * holds the createdAtLong of the oldest message loaded so far.
     */
    private var lastLoadedTime = java.lang.Long.MAX_VALUE

    /**
     * Read from SessionManager once, when the fragment is constructed; addMessage compares each
     * sender against it.
     */
    private val currentUserId2 = SessionManager.getCurrentUser().id

    /**
     * Holds "PROPOSE_MEETING" or "REQUEST_VIDEO_CHAT" until handlePendingAction runs it and
     * replaces it with "SHOW", so it fires at most once.
     */
    private var pendingAction: String? = null

    /**
     * Non-null only while a dialog created by showError is on screen; showLoading dismisses it and
     * clears it.
     */
    private var progressDialog: FrameProgressDialog? = null

    /**
     * Copied onto every video chat message that hasContentFor accepts.
     */
    private var fromVideoChat = false

    /**
     * Declared lateinit, so createPresenter can only return it after the injection in onPreInit
     * has run.
     */
    @Inject
    lateinit var presenterMessageList: MessageListToolbarPresenter

    /**
     * Null until the presenter calls setConversation2, and passed as it is, possibly null, to the
     * meeting and video chat presenter calls.
     */
    private var conversation: Conversation? = null

    /**
     * Stays 2 until setConversation2 supplies the real member count, and picks which options
     * dialog onAddAttachments opens.
     */
    private var memberCount = 2

    /**
     * Set when a page comes back empty or shorter than the presenter's pageSize, which stops
     * onLoadMore from asking for more; setupMessageList resets it.
     */
    private var allLoaded = false

    override fun createPresenter() = presenterMessageList

    override fun getPresenterView(): MessageListToolbarView = this

    override fun getTitle() = ""


// region <Listeners>

    private fun attachInputListeners() {
        // The fragment itself serves as the input, typing and attachments listener, and
        // detachInputListeners undoes all three.
        with(binding.messageInput) {
            setInputListener(this@MessageListToolbarFragment)
            setTypingListener(this@MessageListToolbarFragment)
            setAttachmentsListener(this@MessageListToolbarFragment)
        }
    }

    /**
     * Clearing the listeners means the input view no longer points back at this fragment once its
     * view is gone.
     */
    private fun detachInputListeners() {
        with(binding.messageInput) {
            setInputListener(null)
            setTypingListener(null)
            setAttachmentsListener(null)
        }
    }

    // endregion

    // region <Views>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMessageList()

        attachInputListeners()

    }

    /**
     * Each VariableHolder pairs a field's current value with a setter that writes a value back
     * into that field, so the base class can reassign these four fields. Each cast assumes the
     * incoming value has the field's own type.
     */
    override fun collectVariables(): MutableList<VariableHolder> {
        return super.collectVariables().apply {

            add(VariableHolder(conversationId, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    conversationId = input as String
                }
            }))

            add(VariableHolder(initialTime, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    initialTime = input as Long
                }
            }))

            add(VariableHolder(pendingAction, object : OnAsyncSetter<Any> {
                // pendingAction may be null, so this setter takes Any? and casts to String?.
                override fun onValue(input: Any?) {
                    pendingAction = input as String?
                }
            }))

            add(VariableHolder(fromVideoChat, object : OnAsyncSetter<Any> {
                override fun onValue(input: Any) {
                    fromVideoChat = input as Boolean
                }
            }))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToRoot: Boolean
    ): FragmentMessageListToolbarBinding {
        return FragmentMessageListToolbarBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Each content type gets an incoming and an outgoing holder, plus this fragment as the content
     * checker, so hasContentFor decides which registered type renders each message.
     */
    private fun setupMessageList() {
        // view types: 6 video chat, 1 meeting request, 2 meeting response, 3 text, 4 image
        val holders = MessageHolders()
            .registerContentType(
                6.toByte(),
                VideoChatRequestViewHolder::class.java,
                R.layout.P1,
                VideoChatRequestViewHolder::class.java,
                R.layout.g2,
                this
            )
            .registerContentType(
                1.toByte(),
                IncomingMeetingReqViewHolder::class.java,
                R.layout.M1,
                OutgoingMeetingReqViewHolder::class.java,
                R.layout.e2,
                this
            )
            .registerContentType(
                2.toByte(),
                IncomingMeetingResponseViewHolder::class.java,
                R.layout.N1,
                OutgoingMeetingResponseViewHolder::class.java,
                R.layout.f2,
                this
            )
            .registerContentType(
                3.toByte(),
                IncomingTextViewHolder::class.java,
                R.layout.O1,
                OutgoingTextViewHolder::class.java,
                R.layout.d2,
                this
            )
            .registerContentType(
                4.toByte(),
                IncomingImageViewHolder::class.java,
                R.layout.L1,
                OutgoingImageViewHolder::class.java,
                R.layout.c2,
                this
            )
        // currentUserId comes from the base class; the adapter uses it to split messages into
        // incoming and outgoing.
        messagesAdapter = MessagesListAdapter(currentUserId, holders, imageLoader)
        with(messagesAdapter) {
            // This fragment also supplies the selection and date-header callbacks; the load-more
            // callback drives the backward paging in onLoadMore.
            setLoadMoreListener(this@MessageListToolbarFragment)
            enableSelectionMode(this@MessageListToolbarFragment)
            setDateHeadersFormatter(this@MessageListToolbarFragment)
            // A click opens the zoom screen with the image's URL only when the message type is 2
            // and the message carries an image; other clicks do nothing here.
            setOnMessageClickListener { message ->
                // type 2 is an image message
                if (message.type == 2) {
                    message.image?.let {
                        ImageZoomActivity.Builder().setImageUrl(it.url)
                            .start2(baseActivity2)
                    }
                }
            }

            // <listeners>
            registerViewClickListener(
                R.id.a
            ) { view, message ->
                Logger.debug(
                    tag,
                    "onMessageViewClick() accept called with: view = [$view], message = [$message]"
                )
                // The accept button sends a positive response for the meeting message it belongs
                // to.
                sendMeetingResponse(message, true)
            }

            registerViewClickListener(
                R.id.u0
            ) { view, message ->
                Logger.debug(
                    tag,
                    "onMessageViewClick() decline called with: view = [$view], message = [$message]"
                )
                // The decline button sends a negative response for the same kind of message.
                sendMeetingResponse(message, false)
            }

            registerViewClickListener(
                R.id.button_join_video_chat
            ) { view, message ->
                Logger.debug(
                    tag,
                    "onMessageViewClick() join video chat called with: view = [$view], message = [$message]"
                )

                // The conversation may still be null here if setConversation2 has not run yet.
                presenter.joinVideoChat(conversation, message)
            }

            // </listeners>
        }
        binding.messagesList.setAdapter(messagesAdapter)

        // clearBeforeAdd is true so the first page replaces whatever the adapter holds. This runs
        // on every onViewCreated and starts again from the newest messages.
        lastLoadedTime = java.lang.Long.MAX_VALUE
        allLoaded = false
        presenter.fetchMessages(conversationId, lastLoadedTime, initialTime, true)
    }

    // endregion

    // region <Options Dialog>

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.g -> {
                Logger.debug(tag, "onMenuItemClick: action_details has been clicked")
                // The keyboard is hidden before the detail screen is added on top of the list.
                KeyboardUtils.hideSoftKeyboard2(baseActivity2)

                val containerId = R.id.Z1
                // The detail screen goes into container Z1 as a child fragment, with the shared
                // chat component and this conversation's id.
                addChildFragment(
                    containerId,
                    ConversationDetailFragment.Builder().setSavedViewState(containerId)
                        .withChatSubComponent(ConversationListToolbarFragment.getChatComponentShared())
                        .withConversationId(conversationId).build2()
                )
                true
            }
            else -> super.onMenuItemClick(item)
        }
    }

    /**
     * The `which` indexes must match the item order in the chosen array resource. Two members get
     * four options, up to 13 get three, and larger groups get only the camera and the library.
     */
    override fun onAddAttachments() {
        // Example: memberCount 2 shows four options, 5 shows three, and 14 shows only photo and
        // library. A count below 2 also falls into the three-option branch.
        if (memberCount == 2) {
            showOptionsDialog(R.array.d) { _, which ->
                when (which) {
                    0 -> presenter.takePhoto()
                    1 -> presenter.chooseFromLibrary()
                    2 -> presenter.proposeMeeting(conversation)
                    3 -> presenter.requestVideoChat(conversation)
                }
            }
        } else if (memberCount <= 13) {
            showOptionsDialog(R.array.c) { _, which ->
                when (which) {
                    0 -> presenter.takePhoto()
                    1 -> presenter.chooseFromLibrary()
                    2 -> presenter.requestVideoChat(conversation)
                }
            }
        } else {
            showOptionsDialog(R.array.b) { _, which ->
                when (which) {
                    0 -> presenter.takePhoto()
                    1 -> presenter.chooseFromLibrary()
                }
            }
        }
    }

    // endregion

    override fun getNavigationIconRes(): Int {
        // Besides choosing the icon, this sets the navigation button's content description as a
        // side effect, with a different string inside MessageListActivity than elsewhere.
        return if (isInMessageActivity()) {
            toolbar.setNavigationContentDescription(R.string.c)
            R.drawable.v
        } else {
            toolbar.setNavigationContentDescription(R.string.d)
            R.drawable.F
        }
    }

    override fun getMenuRes(): Int {
        // Outside MessageListActivity this returns -1 instead of the base menu resource.
        return if (isInMessageActivity()) {
            super.getMenuRes()
        } else {
            -1
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before the base teardown, mirroring attachInputListeners in
        // onViewCreated, so each view instance gets them exactly once.
        detachInputListeners()
        super.onDestroyView()
    }

    override fun onPreInit() {
        super.onPreInit()
        // The component is cached in the companion on first use; injecting it fills
        // presenterMessageList, which createPresenter returns.
        obtainChatComponent().inject(this)
    }

    // endregion

    // region <Requester>

    override fun onStart() {
        super.onStart()
        // The presenter is told the conversation is active from onStart until onStop reverses it.
        presenter.setActiveConversation(conversationId, true)
    }

    override fun onStop() {
        super.onStop()
        presenter.setActiveConversation(conversationId, false)
    }

    // endregion

    // region Proposing Meeting

    override fun showRequestMeeting(recipientId: Long, conversationId: String) {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        val containerId = R.id.Z1
        // The request screen uses the cached companion component, which obtainChatComponent filled
        // during onPreInit.
        addChildFragment(
            containerId,
            RequestMeetingFragment.Builder()
                .setSavedViewState(containerId)
                .chatSubComponent(sharedChatComponent)
                .conversationId(conversationId)
                .recipientId(recipientId)
                .build2()
        )
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // After a successful request this triggers the host activity's back handling; the !!
        // throws if baseActivity2 is null.
        baseActivity2!!.onBackPressed()
    }

    // endregion Proposing Meeting

    override fun clearMessages() {
        // Only the messages currently selected in the adapter are removed, and only from the
        // adapter.
        messagesAdapter.deleteSelectedMessages()
    }

    /// <Message Manipulator>

    @Synchronized
    override fun addMessage(message: Message) {
        // The second argument makes the list scroll to the new message only when the current user
        // sent it.
        messagesAdapter.addToStart(message, currentUserId2 == message.senderId)

        refreshNonEmptyList()
    }

    @Synchronized
    override fun updateMessage(message: Message): Boolean {
        // When isUpdated is false, the list state is left alone.
        val isUpdated = messagesAdapter.update(message)
        Logger.debug(tag, "onMessageUpdate: isUpdated: $isUpdated")

        if (isUpdated) {
            refreshNonEmptyList()
        }

        return isUpdated
    }

    @Synchronized
    override fun removeMessage(id: String) {
        Logger.debug(tag, "onMessageRemove() called with: id = [$id]")

        // refreshEmptyList switches to the no-data state only if this removal emptied the list.
        messagesAdapter.deleteById(id)

        refreshEmptyList()
    }

    // </Message Manipulator>

    override fun executeListDelete2(deletionList: List<Message>) {
        // An empty selection never reaches the presenter.
        if (ListUtils.isNotEmpty(deletionList)) {
            presenter.deleteMessages2(conversationId, deletionList)
        }
    }

    override fun onMessagesLoaded(results: List<Message>) {
        if (ListUtils.isNotEmpty(results)) {
            // The last result is taken as the oldest. For example, with pageSize 20, a page of 12
            // whose last createdAtLong is 1000 makes the next request use 1000, and since 12 < 20
            // it also sets allLoaded.
            lastLoadedTime = results[results.size - 1].createdAtLong
            // addToEnd puts the page below the existing items, so pages must arrive newest to
            // oldest for the cursor and the list order to agree.
            messagesAdapter.addToEnd(results, false)
            if (results.size < presenter.pageSize) {
                allLoaded = true
            }
        } else {
            allLoaded = true
        }

        refreshAfterLoad()
    }

    @Synchronized
    private fun refreshAfterLoad() {
        // Chooses content or the no-data state from the adapter count after each page.
        if (messagesAdapter.getMessagesCount() > 0) {
            showContent()
        } else {
            showNoData()
        }

        refreshChatUI()
    }

    @Synchronized
    private fun refreshNonEmptyList() {
        // Used after an add or an update, so it only moves the view to content and never to
        // no-data.
        if (messagesAdapter.getMessagesCount() > 0) {
            showContent()

            refreshChatUI()
        }
    }

    @Synchronized
    private fun refreshEmptyList() {
        // Used after a removal, so it only moves the view to no-data, once the count has dropped
        // below 1.
        if (messagesAdapter.getMessagesCount() < 1) {
            showNoData()

            refreshChatUI()
        }
    }

    @Synchronized
    override fun refreshChatUI() {
        messagesAdapter.K()
    }

    @Synchronized
    private fun handlePendingAction(conversation: Conversation?) {
        // The pending value becomes "SHOW" before the presenter call, so a later setConversation2
        // does not repeat the action.
        if ("PROPOSE_MEETING" == pendingAction) {
            pendingAction = "SHOW"
            presenter.proposeMeeting(conversation)
        } else if ("REQUEST_VIDEO_CHAT" == pendingAction) {
            pendingAction = "SHOW"
            presenter.requestVideoChat(conversation)
        }
    }

    override fun getConversation(): Conversation? {
        return conversation
    }

    override fun getConversationId(): String {
        return conversationId
    }

    override fun setConversation2(conversation: Conversation) {
        Logger.debug(tag, "setConversation() called with: baseConversation = [$conversation]")
        this.conversation = conversation
        // The real member count replaces the default 2 and decides which options dialog
        // onAddAttachments shows.
        memberCount = conversation.getMemberIds().size

        handlePendingAction(conversation)

        // The title arrives asynchronously, and the subscription is handed to addDisposable in the
        // base class.
        addDisposable(
            ChatHelper.getConversationName(conversation).subscribeWith(
                object : FrameSingleObserver<String>() {
                    override fun onSuccess(title: String) {
                        super.onSuccess(title)
                        setToolbarTitle2(title)
                    }
                }
            )
        )
    }

    // region <Required Implement>

    override fun onSubmit(input: CharSequence) = if (NetworkUtil.isInternetAvailable()) {
        // Only reached with a connection; returning true tells MessageInput the submitted text was
        // accepted.
        presenter.sendTextMessage(conversationId, input.toString())
        true
    } else {
        // With no connection, a snackbar is shown and returning false leaves the typed text in the
        // input.
        showSnackbarRes(R.string.w1)
        false
    }

    // endregion

    override fun getActivityResultLauncher() = activityResultLauncher


    // region <Recycler View>

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Logger.debug(tag, "onLoadMore() called with: page = [$page], totalItemsCount = [$totalItemsCount]")
        // Once allLoaded is set, scrolling further requests nothing more.
        if (!allLoaded) {
            presenter.loadOlderMessages(conversationId, lastLoadedTime, initialTime)
        }
    }

    override fun onRetry() {
        super.onRetry()

        // A retry requests the next older page from the current cursor without checking allLoaded.
        presenter.loadOlderMessages(conversationId, lastLoadedTime, initialTime)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        val multiStateFrameLayout = binding.multiStateLayout

        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText("")
        multiStateFrameLayout.setErrorText(R.string.E3)

        return multiStateFrameLayout
    }

    // </Recycler View>

    override fun showContent() {
        super.showContent()

        // Showing content on an empty adapter immediately falls back to the no-data state.
        refreshEmptyList()
    }

    /**
     * Shows a progress dialog, with [message] when it is not empty.
     */
    override fun showError(message: String?) {
        // The sequence is: switch to content, dismiss any previous progress dialog through
        // showLoading, then create and show a new one.
        showContent()

        showLoading()

        // If createProgressDialog returns null, no dialog is shown and progressDialog stays null.
        dialogManager.createProgressDialog(baseActivity2)?.let { dialog ->
            if (TextUtilsFrame.isNotEmpty(message)) {
                dialog.setMessage(message)
            }
            dialog.show()

            progressDialog = dialog
        }
    }

    override fun showLoading() {
        // Does nothing when no dialog is held, so calling it repeatedly is harmless.
        progressDialog?.let {
            it.dismiss() // destroy progress dialog
            progressDialog = null
        }
    }

    private fun showOptionsDialog(arrayResId: Int, listener: DialogInterface.OnClickListener): AlertDialog {
        // The list dialog is built on baseActivity2 and shown at once; the listener receives the
        // tapped item index.
        return AlertDialog.Builder(baseActivity2)
            .setItems(arrayResId, listener)
            .show()
    }

    private fun isInMessageActivity(): Boolean {
        // The icon, the content description and the menu all depend on which activity hosts the
        // fragment.
        return baseActivity2 is MessageListActivity
    }

    /**
     * Sends the meeting response for [message] through the presenter.
     */
    private fun sendMeetingResponse(message: Message, isAccept: Boolean) {
        presenter.respondToMeeting(conversationId, message, isAccept)
    }

    override fun hasContentFor(message: Message, viewType: Byte): Boolean {
        // The checker pairs each registered view type with a message type. View type 6 takes
        // message type 6, 1 takes 3, 2 and 3 both take 1, and 4 takes 2.
        val responseViewType = message.type

        when {
            // A video chat counts only when it has an id, and it is then stamped with this
            // fragment's fromVideoChat flag.
            6.toByte() == viewType && 6 == responseViewType -> {
                val videoChat = message.videoChat
                val result = videoChat?.id != null
                if (result) {
                    videoChat?.isFromVideoChat = fromVideoChat
                }
                return result
            }
            1.toByte() == viewType && 3 == responseViewType -> {
                return message.meeting != null
            }
            // A type-1 message fits view type 2 only if the sender's own actionMap entry has a
            // "meeting_response" result; view type 3 accepts any type-1 message.
            2.toByte() == viewType && 1 == responseViewType -> {
                val selfAction = message.actionMap[message.senderId.toString()]
                return selfAction != null && selfAction.result["meeting_response"] != null
            }
            3.toByte() == viewType && 1 == responseViewType -> {
                return true
            }
            4.toByte() == viewType && 2 == responseViewType -> {
                return true
            }
        }

        // Any other pairing of view type and message type is rejected.
        return false;
    }

    companion object {
        private var sharedChatComponent: ChatSubComponent? = null

        @JvmStatic
        @Synchronized
        fun obtainChatComponent(): ChatSubComponent {
            // The first call takes the component from ConversationListToolbarFragment and stores
            // it; later calls return the stored one, with @Synchronized guarding the check and the
            // store.
            return sharedChatComponent ?: run {
                return ConversationListToolbarFragment.getChatComponentShared().apply {
                    sharedChatComponent = this
                }
            }
        }
    }

    class Builder : BaseFragment.CoreBuilder<Builder, MessageListToolbarFragment>() {
        /**
         * Declared lateinit, so build2 throws if withConversationId was never called.
         */
        private lateinit var conversationId: String

        private var initialTime: Long = 0

        private var pendingAction: String? = null

        private var fromVideoChat = false

        override fun getFragmentClass() = MessageListToolbarFragment::class.java

        fun withConversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        fun withPendingAction(pendingAction: String?): Builder {
            this.pendingAction = pendingAction
            return this
        }

        fun withFromVideoChat(fromVideoChat: Boolean): Builder {
            this.fromVideoChat = fromVideoChat
            return this
        }

        fun withInitialTime(initialTime: Long): Builder {
            this.initialTime = initialTime
            return this
        }

        /**
         * Combine all of the options that have been set and returns a new [BaseFragment] object.
         */
        override fun build2(): MessageListToolbarFragment {
            // The options are written straight onto the built fragment's fields, which
            // collectVariables then exposes to the base class.
            return super.build2().apply {
                conversationId = this@Builder.conversationId
                initialTime = this@Builder.initialTime
                pendingAction = this@Builder.pendingAction
                fromVideoChat = this@Builder.fromVideoChat
            }
        }
    }

    /**
     * Both result callbacks forward to the same presenter handler, which receives the whole
     * ActivityResult, including its result code.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = ActivityResultHelper.registerLauncher(
        this,
        object : OnAsyncSetter<ActivityResult> {
            override fun onValue(result: ActivityResult) {
                (presenter as MessageListToolbarPresenter).handleActivityResult(result)
            }
        },
        object : OnAsyncSetter<ActivityResult> {
            override fun onValue(result: ActivityResult) {
                (presenter as MessageListToolbarPresenter).handleActivityResult(result)
            }
        }
    )
}
