// Stand-in for the Amazon Chime SDK's ModalityType: the suffix marking a screen-share attendee id.
package com.amazonaws.services.chime.sdk.meetings.utils

enum class ModalityType(val value: String) {
    Content("content")
}
