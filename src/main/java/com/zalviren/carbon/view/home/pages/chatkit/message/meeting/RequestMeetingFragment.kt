/*
 * Shows a form for proposing a meeting to one recipient in a conversation and passes the checked
 * values to its presenter. The Builder sets the recipient, the conversation and an optional
 * injection component, and onPreInit injects the presenter. onViewCreated asks the presenter to
 * load meeting data. showMeetingRequest fills the default name, timezone and duration and wires
 * the duration and timezone rows, and showDateTime stores the chosen start. The propose action
 * checks the fields and calls createMeeting, and a reported success closes the screen.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.zalviren.carbon.R
import com.zalviren.carbon.dagger.controller.home.chat.ChatSubComponent
import com.zalviren.carbon.databinding.FragmentProposeMeetingBinding
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment
import com.drarerex.frame.extension.addVariable
import com.drarerex.frame.model.VariableHolder
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.utils.DateHelper
import com.drarerex.frame.provider.utils.KeyboardUtils
import com.drarerex.frame.provider.utils.TextUtilsFrame
import com.drarerex.frame.view.fragment.BaseFragment
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment
import com.drarerex.frame.view.helper.MultiStateFrameLayout
import javax.inject.Inject

class RequestMeetingFragment : BaseToolbarFragment<FragmentProposeMeetingBinding, RequestMeetingView, RequestMeetingPresenter>(),
        RequestMeetingView {

    /**
     * startTime and durationMillis start at zero, which the propose checks treat as not yet
     * chosen.
     */
    private var recipientId: Long = 0
    private var conversationId: String = ""
    private var startTime: Long = 0
    private var durationMillis: Long = 0
    /**
     * These are lateinit. timezone is first set in showMeetingRequest, so the propose action and
     * showDateTime, which both read it, need that call to have run first.
     */
    private lateinit var name: String
    private lateinit var location: String
    private lateinit var timezone: String

    @Inject
    lateinit var presenter: RequestMeetingPresenter

    private var chatSubComponent: ChatSubComponent? = null

    /**
     * Returns the component handed in by the Builder. If there is none, the first read fetches the
     * shared chat component and caches it in chatSubComponent for later reads.
     */
    private val subComponent: ChatSubComponent
        get() {
            if (chatSubComponent != null) {
                return chatSubComponent!!
            }

            val newChatSubComponent = ConversationListToolbarFragment.getChatComponentShared()
            chatSubComponent = newChatSubComponent
            return newChatSubComponent
        }

    protected override fun onPreInit() {
        super.onPreInit()
        // Fills the lateinit presenter that createPresenter returns; reading presenter before this
        // call would throw.
        subComponent.inject(this)
    }

    override fun createMultiStateLayout(): MultiStateFrameLayout {
        return binding.stateLayout
    }

    protected override fun createPresenter(): RequestMeetingPresenter {
        return presenter
    }

    protected override fun getPresenterView(): RequestMeetingView {
        return this
    }

    protected override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup, attachToRoot: Boolean): FragmentProposeMeetingBinding {
        return FragmentProposeMeetingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getTitle(): String {
        return ResourceHelper.getStringRes(R.string.title_request_meeting)
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_request_meeting
    }

    override fun getNavigationIconRes(): Int {
        toolbar.setNavigationContentDescription(R.string.navigation_content_description)
        return R.drawable.ic_navigation
    }

    protected override fun collectVariables(): MutableList<VariableHolder> {
        // Each addVariable registers a field's current value with a lambda that writes a supplied
        // value back into that field. Only the ids, start time and duration are registered, not
        // name, location or timezone.
        val variables = super.collectVariables()!!
        variables.addVariable(recipientId) { recipientId = it }
        variables.addVariable(startTime) { startTime = it }
        variables.addVariable(durationMillis) { durationMillis = it }
        variables.addVariable(conversationId) { conversationId = it }
        return variables
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_propose) {
            Logger.debug(tag, "onMenuItemClick: action_propose has been clicked")

            KeyboardUtils.hideSoftKeyboard2(baseActivity2)
            name = binding.secondEditText.text.toString()
            location = binding.editText.text.toString()
            // Only whole minutes count: 5,400,000 ms gives 90, while anything under 60,000 ms
            // gives 0 and fails the duration check.
            val durationMinutes = durationMillis / 60000L
            // The checks run in order and stop at the first failure, so one tap shows at most one
            // snackbar: name first, then duration, date and location.
            when {
                !TextUtilsFrame.isNotEmptyString(name) -> showSnackbarRes(R.string.error_meeting_name_empty) //Meeting Name Validation

                durationMinutes < 1 -> showSnackbarRes(R.string.error_meeting_duration) //Duration Minute Validation

                startTime < 1 -> showSnackbarRes(R.string.error_meeting_date) //Choose Date Validation

                !TextUtilsFrame.isNotEmptyString(location) -> showSnackbarRes(R.string.error_meeting_location_empty) //Location Validation

                else -> presenter.createMeeting(recipientId, conversationId, name, startTime, durationMinutes, location, timezone)//Create Meeting
            }
            return true
        }
        return super.onMenuItemClick(menuItem)
    }

    override fun onDestroyView() {
        KeyboardUtils.hideSoftKeyboard2(baseActivity2)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These ids are the ones the Builder copied in, so the fragment must be built through the
        // Builder for the presenter to receive them.
        presenter.initMeetingData(recipientId, conversationId)
    }


    override fun showDateTime(resultTime: Long) {
        Logger.debug(tag, "setDateAndTime() called with: resultTime = [$resultTime]")
        startTime = resultTime
        // Formatted in the chosen timezone as weekday, month, day, year and 12-hour time with an
        // AM/PM marker.
        binding.footerView.text = DateHelper.formatSecondsInZone(resultTime, "EEE, MMM d, yyyy, h:mm aaa", timezone)
    }

    override fun showMeetingRequest(defaultMeetingName: String, timezone: String, defaultDuration: Long) {
        Logger.debug(tag, "setupView() called with: defaultMeetingName = [$defaultMeetingName], timezone = [$timezone], defaultDuration = [$defaultDuration]")
        this.name = defaultMeetingName
        this.timezone = timezone
        durationMillis = defaultDuration
        // The name field is filled with the default name and read again on propose, so the user's
        // edits replace the default.
        binding.secondEditText.setText(this@RequestMeetingFragment.name)
        binding.titleView.text = DateHelper.durationToText(durationMillis)
        binding.firstLayout.setOnClickListener { v ->
            Logger.debug(tag, "onClick() called with: v = [$v]")
            // The time picker serves as a duration picker: hour and minute become milliseconds,
            // for example 1:30 gives 3,600,000 + 1,800,000 = 5,400,000. It opens at 0:15 in
            // 24-hour mode, whatever the current duration is.
            val pickerDialog = TimePickerDialog(baseActivity2,
                    { _, hourOfDay, minute -> durationMillis = hourOfDay * 3600000L + minute * 60000L
                        binding.titleView.text = DateHelper.durationToText(durationMillis)
                    },
                    0, 15, true)
            pickerDialog.show()
        }

        binding.secondLayout.setOnClickListener { v -> presenter.openTimezoneDialog(dialogManager) }
    }

    override fun showRequestSuccess() {
        super.showRequestSuccess()
        // After the base handling, a successful request closes this screen by pressing back.
        pressActivityBack()
    }

    /**
     * Collects the arguments for a new fragment, and build2 copies them onto the instance after
     * the base builder creates it. A null component makes the fragment fall back to the shared
     * one.
     */
    class Builder : BaseFragment.CoreBuilder<Builder, RequestMeetingFragment>() {
        private var recipientId: Long = 0
        private var conversationId: String = ""
        private var chatSubComponent: ChatSubComponent? = null

        fun recipientId(recipientId: Long) = apply { this.recipientId = recipientId }

        fun conversationId(conversationId: String) = apply { this.conversationId = conversationId }

        fun chatSubComponent(subComponent: ChatSubComponent?) = apply { this.chatSubComponent = subComponent }

        override fun getFragmentClass(): Class<RequestMeetingFragment> {
            return RequestMeetingFragment::class.java
        }

        override fun build2(): RequestMeetingFragment = super.build2()!!.also {
            it.recipientId = recipientId
            it.conversationId = conversationId
            it.chatSubComponent = chatSubComponent
        }

    }
}
