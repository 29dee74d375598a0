/*
 * Screen callbacks the meeting-request presenter uses to show the title and defaults, the chosen
 * date-time and the sent request.
 */
package com.zalviren.carbon.view.home.pages.chatkit.message.meeting

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface RequestMeetingView : BaseToolbarFragmentView {

    fun showMeetingRequest(title: String, timezone: String, duration: Long)

    fun showRequestSuccess()

    fun showDateTime(dateTime: Long)
}
