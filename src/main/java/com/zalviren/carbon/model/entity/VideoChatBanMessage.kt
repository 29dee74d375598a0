/*
 * Carries the user id of a video chat ban message, empty by default.
 */
package com.zalviren.carbon.model.entity

data class VideoChatBanMessage(var userId: String = "")
