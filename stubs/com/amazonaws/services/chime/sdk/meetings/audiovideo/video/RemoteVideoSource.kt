// Stand-in for the Amazon Chime SDK's RemoteVideoSource: a remote attendee's video that can be received.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

data class RemoteVideoSource(val attendeeId: String)
