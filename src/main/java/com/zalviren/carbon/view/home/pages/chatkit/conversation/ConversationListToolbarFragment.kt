package com.zalviren.carbon.view.home.pages.chatkit.conversation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.ItemTouchHelper
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatModule
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentConversationListToolbarBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.provider.helper.ConversationOpener
import com.zalviren.carbon.provider.helper.FirestoreHelper
import com.zalviren.carbon.provider.manager.session.SessionManager
import com.zalviren.carbon.view.home.HomeActivity
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.BaseConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationListAdapter
import com.zalviren.carbon.view.home.pages.chatkit.conversation.base.adapter.ConversationViewHolder
import com.zalviren.carbon.view.home.pages.chatkit.message.MessageListActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter
import com.drarerex.frame.provider.builder.AlertDialogBuilder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.provider.widget.swipe.ItemTouchHelperCallback
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class ConversationListToolbarFragment :
    BaseConversationListToolbarFragment<FragmentConversationListToolbarBinding, ConversationListToolbarView, ConversationListToolbarPresenter>(),
    ConversationListToolbarView {

    @Inject
    lateinit var presenterConversationList: ConversationListToolbarPresenter

    private var lastUpdatedAt = Long.MAX_VALUE
    private var reachedEnd = false
    private val fabClickListener = View.OnClickListener {
        Logger.debug(this@ConversationListToolbarFragment.tag, "onFabAddClick() called")
        selectMembersLauncher
            .launch(
                SelectMembersActivity.Builder()
                    .buildStarterIntent(baseActivity2)
                    .putExtra("requestCode", 2001)
            )
    }
    private val selectMembersLauncher: ActivityResultLauncher<Intent> = ActivityResultHelper.registerLauncherForRequest(
        this, 2001,
        object : OnAsyncSetter<ActivityResult> {
            override fun onValue(result: ActivityResult) {
                Logger.debug(
                    this@ConversationListToolbarFragment.tag,
                    ("onObjectResult() onActivityResult called with: result = [" + result + "]")
                )
                result.data?.let {
                    val participants = it.getStringArrayExtra("participantList")
                    if (participants != null && ListUtils.isNotEmptyArray(participants)) {
                        Logger.debug(
                            this@ConversationListToolbarFragment.tag, ("onObjectResult onActivityResult: participantIds: "
                                    + participants.contentToString())
                        )
                        this@ConversationListToolbarFragment.presenter.addMembers(participants)
                    }
                }
            }
        })

    override fun showConversationList(inputConversationList: List<Conversation>) {
        Logger.debug(
            this@ConversationListToolbarFragment.tag,
            "fillDialogList() called with: inputList = [${inputConversationList.size}]"
        )

        if (ListUtils.isNotEmpty(inputConversationList)) {
            lastUpdatedAt = inputConversationList[inputConversationList.size - 1].updatedAt
            conversationListAdapter?.let {
                it.addItems(inputConversationList)
            }

            if (inputConversationList.size < presenter.itemLimit) {
                reachedEnd = true
            }
        } else {
            reachedEnd = true
        }
        updateDialogState()
        checkForUnreadConversations()
    }

    override fun onRetry() {
        super.onRetry()
        presenter.loadMoreConversations(lastUpdatedAt)
    }

    @Synchronized
    override fun removeConversationFromView(id: String) {
        val adapter = conversationListAdapter
        val isDeleted: Boolean? = adapter?.deleteById(id)
        Logger.debug(tag, "removeItemById: isDeleted: $isDeleted")
        showEmptyIfNeeded()
        checkForUnreadConversations()
    }

    @Synchronized
    private fun updateDialogState() {
        if (dialogCount > 0) {
            showContent()
        } else {
            showNoData()
        }
        refreshList()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
        attachToParent: Boolean
    ): FragmentConversationListToolbarBinding {
        return FragmentConversationListToolbarBinding.inflate(inflater, container, attachToParent)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout? {
        val multiStateFrameLayout = binding.stateLayout
        multiStateFrameLayout.setNoDataIcon(-1)
        multiStateFrameLayout.setNoDataText(R.string.O0)
        multiStateFrameLayout.setErrorText(R.string.E3)
        return multiStateFrameLayout
    }

    private fun getOrCreateChatComponent(): ChatSubComponent {
        return chatComponent ?: run {
            chatComponent = HomeActivity
                .getHomeControllerComponent()
                .chat(ChatModule())
            chatComponent!!
        }
    }

    /**
     * Check for unread conversations and add badge
     */
    @Synchronized
    private fun checkForUnreadConversations() {
        this.conversationListAdapter?.let {
            val conversationList = ArrayList<Conversation>(it.getItems())

            if (ListUtils.isNotEmpty(conversationList)) {
                val conversation = conversationList[0]
                // Just get the latest created conversation and see if it is read.
                val readAt = FirestoreHelper.getTakenAtValue(conversation, SessionManager.getCurrentUser().id,
                    "read")
                val lastReadAt = if (readAt is Long) readAt.coerceAtLeast(0L) else 0L

                val lastMessage = conversation.lastMessage
                if (lastMessage != null
                    && lastMessage.updatedAt > lastReadAt
                    && baseActivity2 is HomeActivity
                ) {
                    val activity = baseActivity2 as HomeActivity
                    if (activity.currentPageIndex != 3) {
                        Logger.debug(tag, "checkForUnreadConversations: enable badge for chat tab")
                        activity.enableBadge(3, true)
                    }
                }
            }
        }
    }

    private val dialogCount: Int
        private get() = conversationListAdapter?.let {
            return it.getMessagesCount()
        } ?: 0

    @Synchronized
    private fun showContentIfNotEmpty() {
        if (dialogCount > 0) {
            showContent()
            refreshList()
        }
    }

    @Synchronized
    private fun showEmptyIfNeeded() {
        if (dialogCount < 1) {
            showNoData()
            refreshList()
        }
    }

    override fun showContent() {
        super.showContent()
        showEmptyIfNeeded()
    }

    override fun getTitle(): String =
        ResourceHelper.getStringRes(R.string.P0)

    override fun getPresenterView(): ConversationListToolbarView {
        return this@ConversationListToolbarFragment
    }

    override fun createPresenter(): ConversationListToolbarPresenter {
        return presenterConversationList
    }

    override fun onPreInit() {
        super.onPreInit()
        getOrCreateChatComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialogList()
        binding.fab.setOnClickListener(fabClickListener)
    }

    override fun openConversationWithOpener(
        conversation: Conversation,
        conversationOpenReason: String,
        conversationOpener: ConversationOpener
    ) {
        MessageListActivity.Builder()
            .withConversationId(conversation.id)
            .withMinCreatedAt(conversationOpener.minCreatedAt)
            .withOpenReason(conversationOpenReason)
            .start2(baseActivity2)
    }

    @Synchronized
    override fun openConversation(conversation: Conversation) {
        try {
            conversationListAdapter?.let { adapter ->
                val currentList = adapter.getItems()
                val index = ListUtils.indexOfItem(currentList, conversation)

                if (index != -1) {
                    val oldItem = currentList[index] as Conversation
                    adapter.updateItem(index, conversation)

                    if (oldItem.updatedAt < conversation.updatedAt) {
                        adapter.moveItem(index, 0)
                    }
                } else {
                    adapter.addItem(conversation)
                }
            }
        } catch (ex: Exception) {
            Logger.errorWithThrowable(tag, "handleItemUpdate: ", ex)
        }

        showContentIfNotEmpty()
        checkForUnreadConversations()
    }

    override fun onDialogClick(conversation: Conversation) {
        presenter.openConversationWithAction(conversation, "SHOW")
    }

    override fun onDialogLongClick(conversation: Conversation) {
        Logger.debug(this@ConversationListToolbarFragment.tag,
            "onDialogLongClick() called with: conversation = [$conversation]")
    }

    private fun setupDialogList() {
        val dialogList = binding.conversations
        val adapter = ConversationListAdapter(R.layout.y1, ConversationViewHolder::class.java, imageLoader,
            object : BaseRecyclerAdapter.ItemClickListener<Conversation> {
                override fun onItemClicked2(item: Conversation) {
                    Logger.debug(
                        this@ConversationListToolbarFragment.tag,
                        "onItemClicked() itemDismiss called with: item = [$item]"
                    )
                    this@ConversationListToolbarFragment.dialogManager
                        .createAlertDialogFromBuilder(
                            AlertDialogBuilder()
                                .setTitleRes(R.string.L4)
                                .setMessageRes(R.string.i1)
                                .setNegativeButtonRes(R.string.X0)
                                .setNegativeListener { dialog, which ->
                                    Logger.debug(
                                        this@ConversationListToolbarFragment.tag,
                                        "onClick() positive called with: dialog = [$dialog], which = [$which]"
                                    )
                                    this@ConversationListToolbarFragment
                                        .presenter
                                        .deleteConversation(item)
                                }
                                .setNeutralListener { dialog, which ->
                                    Logger.debug(
                                        this@ConversationListToolbarFragment.tag,
                                        "onClick() neutral called with: dialog = [$dialog], which = [$which]"
                                    )
                                    refreshList()
                                }
                                .setOnDismissListener { dialog ->
                                    Logger.debug(
                                        this@ConversationListToolbarFragment.tag,
                                        "onDismiss() called with: dialog = [$dialog]"
                                    )
                                    refreshList()
                                }
                        )
                }
            })
        adapter.setOnDialogClickListener(this@ConversationListToolbarFragment)
        adapter.setOnDialogLongClickListener(this@ConversationListToolbarFragment)
        adapter.setLoadMoreListener(this@ConversationListToolbarFragment)
        dialogList.adapter = adapter
        conversationListAdapter = adapter

        presenter.observeConversations(lastUpdatedAt, true)
        ItemTouchHelper(
            ItemTouchHelperCallback(adapter, false, true)
        ).attachToRecyclerView(dialogList)
    }

    override fun refreshList() {
        conversationListAdapter?.let {
            it.postNotifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        presenter.setListenerEnabled(false)
        super.onDestroyView()
    }

    //region LoadMore

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        Logger.debug(
            tag,
            "onLoadMore() called with: page = [$page], totalItemsCount = [$totalItemsCount]"
        )
        if (!reachedEnd) {
            presenter.loadMoreConversations(lastUpdatedAt)
        }
    }

    //endregion

    class Builder :
        BaseFragment.CoreBuilder<Builder, ConversationListToolbarFragment>() {
        override fun getFragmentClass(): Class<ConversationListToolbarFragment> {
            return ConversationListToolbarFragment::class.java
        }
    }

    companion object {
        private var chatComponent: ChatSubComponent? = null

        fun getChatComponentShared(): ChatSubComponent {
            return chatComponent ?: run {
                chatComponent = HomeActivity.getHomeControllerComponent()
                    .chat(ChatModule())
                chatComponent!!
            }
        }
    }
}
