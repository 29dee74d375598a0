/*
 * Declares the presenter calls the meeting request fragment makes: load defaults for a recipient
 * and conversation, submit a checked meeting, and open the timezone dialog.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.drarerex.frame.provider.manager.DialogManager
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface RequestMeetingPresenter : BaseToolbarFragmentPresenter<RequestMeetingView> {
    fun initMeetingData(userId: Long, conversationId: String)
    fun createMeeting(userId: Long, conversationId: String, meetingName: String, time: Long, duration: Long, location: String, timezone: String)
    fun openTimezoneDialog(dialogManager: DialogManager)
}
