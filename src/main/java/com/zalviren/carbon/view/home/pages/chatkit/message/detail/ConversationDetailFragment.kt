/*
 * Shows the details of one conversation and lets the user mute it, report it, block the other
 * participant and add members. The Builder supplies the conversation id, and onViewCreated asks
 * the presenter to load it. The ConversationDetailView overrides (showConversation, setMuted,
 * setOneToOne, showConnections) fill the screen with the loaded data. The stored conversation is
 * shared state: the add-member menu, report, block and picker-result paths all read it. Dagger
 * injection in onPreInit supplies the presenter and telemetry, using the builder's chat component
 * or the shared one.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.detail

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentConversationDetailBinding
import com.zalviren.carbon.model.chatkit.Conversation
import com.zalviren.carbon.model.entity.Connection
import com.zalviren.carbon.provider.helper.ConnectionHelper
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.zalviren.carbon.view.home.pages.chatkit.message.addmemberlist.SelectMembersActivity
import com.zalviren.carbon.view.home.pages.chatkit.message.detail.members.MemberListFragment
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.ActivityResultHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.ListUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.provider.widget.OnAsyncSetter
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

/**
 * Fragment to display holds information of a thread.
 */
class ConversationDetailFragment : BaseToolbarFragment<FragmentConversationDetailBinding, ConversationDetailView, ConversationDetailPresenter>(), ConversationDetailView {
    /**
     * Handed to the base class through createPresenter; the injection in onPreInit fills it.
     */
    @Inject
    lateinit var presenterConversationDetail: ConversationDetailPresenter

    @Inject
    lateinit var telemetry: CarbonTelemetryListener

    /**
     * Null until showConversation runs; the add, report, block and picker-result paths each check
     * it and skip their main work when it is null.
     */
    private var currentConversation: Conversation? = null
    /**
     * Set by Builder.build2 or by the setter from collectVariables; reading it before either
     * assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var conversationId: String

    /**
     * Optional component from the Builder. When it is null, getOrCreateChatSubComponent stores the
     * shared one here, so MemberListFragment later receives the same component this fragment was
     * injected from.
     */
    private var chatSubComponent: ChatSubComponent? = null

    override fun onPreInit() {
        super.onPreInit()
        // Fills presenterConversationDetail and telemetry, which createPresenter and onReportClick
        // read.
        getOrCreateChatSubComponent().inject(this)
    }

    // Falls back to the shared chat component when none was handed over by the builder
    private fun getOrCreateChatSubComponent(): ChatSubComponent {
        val current = chatSubComponent
        if (current != null) {
            return current
        }
        val component = ConversationListToolbarFragment.getChatComponentShared()
        chatSubComponent = component
        return component
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    override fun setMuted(muted: Boolean) {
        Logger.debug(tag, "updateConversationMute() called with: muted = [" + muted + "]")
        binding.switchNotification.setEnabled(true)
        // Removing the listener before setChecked keeps this programmatic update from calling
        // onMuteToggled and sending a mute request back to the presenter; the listener is
        // reattached afterwards.
        binding.switchNotification.setOnCheckedChangeListener(null)
        // The switch shows notifications as on, so it is the inverse of muted: muted=true leaves
        // it unchecked.
        binding.switchNotification.setChecked(!muted)
        binding.switchNotification.setOnCheckedChangeListener { buttonView, isChecked -> onMuteToggled(buttonView, isChecked) }
    }

    override fun setOneToOne(oneToOne: Boolean) {
        // textView4 is the block control, so blocking is offered only in one-to-one conversations.
        if (oneToOne) {
            binding.textView4.visibility = View.VISIBLE
        } else {
            binding.textView4.visibility = View.GONE
        }
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // A successful request closes the screen; the missing-conversation branch in
        // onMenuItemClick also ends here.
        pressActivityBack()
    }

    override fun createPresenter(): ConversationDetailPresenter {
        return presenterConversationDetail
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToParent: Boolean): FragmentConversationDetailBinding {
        return FragmentConversationDetailBinding.inflate(inflater, container, attachToParent)
    }

    override fun getPresenterView(): ConversationDetailView {
        return this
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.q1)
    }

    override fun getMenuRes(): Int {
        return R.menu.f
    }

    override fun getDefaultResId(): Int {
        return 1
    }

    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.c)
        return R.drawable.v
    }

    override fun collectVariables(): List<VariableHolder> {
        val baseVariables = super.collectVariables()
        // Registers the current id with a setter that writes a value back into conversationId; the
        // value is cast to String, so any other type throws ClassCastException.
        baseVariables.add(VariableHolder(conversationId, object : OnAsyncSetter<Any> {
            override fun onValue(input: Any) {
                conversationId = input as String
            }
        }))
        return baseVariables
    }

    override fun showConnections(connectionList: ArrayList<Connection>) {
        Logger.debug(tag, "fillParticipantList() called with: connectionList = [" + connectionList + "]")
        // The attendees are copied into a new list, and the member list starts with an empty query
        // and the chat component resolved for this fragment.
        addFragment(R.id.y1, MemberListFragment.Builder()
                .setSavedViewState(R.id.z1
                )
                .setRetainState(true
                )
                .setKeepInBackStack(false
                )
                .subComponent(chatSubComponent
                )
                .setAttendees(ArrayList(
                        connectionList
                ))
                .setQuery("")
                .build2())
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.b) {
            Logger.debug(tag, "onMenuItemClick: " + "action_add has been clicked")
            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
            val conversation = currentConversation
            if (conversation != null) {
                // Ids of the current members are passed to the picker as participants that are
                // already added.
                val participantIds: ArrayList<String> = ArrayList()
                for (member in conversation.members) {
                    participantIds.add(member.id)
                }

                selectMembersLauncher.launch(
                    SelectMembersActivity.Builder()
                    .setFormMode(2)
                    .setAddedParticipants(participantIds)
                    .buildStarterIntent(baseActivity2)
                    .putExtra("requestCode", 2002)
                )
                return super.onMenuItemClick(item)
            }
            // With no loaded conversation, the click is logged as an error, the screen is closed
            // through showRequestSuccess, and the event is consumed.
            Logger.errorWithThrowable(tag, "onMenuItemClick: ", NullPointerException("Conversation is null"))
            showRequestSuccess()
            return true
        }
        return super.onMenuItemClick(item)
    }

    /**
     * Called immediately after `#onCreateView(LayoutInflater, ViewGroup, Bundle)` has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     * The fragment's view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by `#onCreateView(LayoutInflater, ViewGroup, Bundle)`.
     * @param bundleSavedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, bundleSavedInstanceState: Bundle?) {
        super.onViewCreated(view, bundleSavedInstanceState)
        // An empty id closes the screen instead of loading; an id that was never assigned throws
        // before this check runs.
        if (TextUtilsFrame.isNotEmptyString(conversationId)) {
            presenter.loadConversation(conversationId)
        } else {
            pressActivityBack()
        }
        // textView6 opens the report dialog.
        binding.textView6.setOnClickListener(reportClickListener)
        binding.textView4.setOnClickListener(blockClickListener)
    }

    override fun showConversation(conversation: Conversation) {
        this.currentConversation = conversation
    }

    override fun getConversation(): Conversation? {
        return currentConversation
    }

    private fun onMuteToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        Logger.debug(tag, "onCheckedChanged() called with: buttonView = [" + buttonView.toString() + "], isChecked = [" + isChecked + "]")
        // Turns the switch state back into a mute flag: checking the switch (notifications on)
        // sends muted=false.
        presenter.muteConversation(conversationId, !isChecked)
    }

    private fun onReportClick(v: View?) {
        Logger.debug(tag, "onReportClick() called")
        // The dialog is shown even before the conversation loads; only the telemetry event needs
        // the conversation.
        dialogManager.showReportDialog2()
        val conversation = currentConversation
        if (conversation != null) {
            telemetry.trackConversation(conversation)
        }
    }

    private fun onBlockClick(v: View?) {
        Logger.debug(tag, "onBlockClick() called")
        // Blocking waits for confirmation, and the conversation is read when the user confirms,
        // not when the popup opens; if it is still null, nothing is sent.
        ConnectionHelper.showBlockConfirmationPopup(dialogManager, DialogInterface.OnClickListener { _, _ ->
            Logger.debug(tag, "ConnectionHelper.showBlockConfirmationPopup(): " + "onBlockClickedListener called with: dialog = [\$dialog], which = [\$which]")
            val conversation = currentConversation
            if (conversation != null) {
                presenter.blockUser(conversation)
            }
        })
    }

    private val reportClickListener = View.OnClickListener { v -> onReportClick(v) }

    private val blockClickListener = View.OnClickListener { v -> onBlockClick(v) }

    // Opens the member picker with request code 2002 and adds the picked participants to the conversation
    private val selectMembersLauncher: ActivityResultLauncher<Intent> = ActivityResultHelper.registerLauncherForRequest(this, 2002, object : OnAsyncSetter<ActivityResult> {
        override fun onValue(result: ActivityResult) {
            Logger.debug(tag, "onObjectResult() onActivityResult called with: result = [$result]")
            // Results without data, without a non-empty participantList array, or arriving before
            // a conversation is loaded are ignored.
            val data = result.data
            if (data != null) {
                val participantIds = data.getStringArrayExtra("participantList")
                if (participantIds != null && ListUtils.isNotEmptyArray(participantIds)) {
                    Logger.debug(tag, "onObjectResult onActivityResult: participantIds: " + participantIds.contentToString())
                    val conversation = currentConversation
                    if (conversation != null) {
                        presenter.updateConversationParticipants(conversation, participantIds)
                    }
                }
            }
        }
    })

    /**
     * Call withConversationId before build2, because build2 copies the lateinit id
     * unconditionally; the chat component is optional.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, ConversationDetailFragment>() {
        private var chatSubComponent: ChatSubComponent? = null
        fun withChatSubComponent(chatSubComponent: ChatSubComponent): Builder {
            this.chatSubComponent = chatSubComponent
            return this
        }

        private lateinit var conversationId: String
        fun withConversationId(conversationId: String): Builder {
            this.conversationId = conversationId
            return this
        }

        override fun getFragmentClass(): Class<ConversationDetailFragment> {
            return ConversationDetailFragment::class.java
        }

        public override fun build2(): ConversationDetailFragment {
            // The base builder creates the instance and the fields are copied onto it afterwards;
            // a null from super.build2 throws NullPointerException here.
            val fragment: ConversationDetailFragment = super.build2()!!
            fragment.chatSubComponent = chatSubComponent
            fragment.conversationId = conversationId
            return fragment
        }
    }
}
