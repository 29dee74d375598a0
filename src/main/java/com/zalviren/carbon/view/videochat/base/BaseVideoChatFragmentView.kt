/*
 * View contract the video chat presenter calls back into: it toggles an observer's button, stops
 * an observer, and receives the configured meeting session.
 */
package com.zalviren.carbon.view.videochat.base

import com.amazonaws.services.chime.sdk.meetings.session.MeetingSessionConfiguration
import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseVideoChatFragmentView : BaseFragmentView {
    fun setObserverVisibility(videoChatObserverType: String, visible: Boolean)
    fun stopVideoChatObserver(videoChatObserverType: String)
    fun onMeetingSessionConfigured(meetingConfiguration: MeetingSessionConfiguration)
}
