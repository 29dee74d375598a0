/*
 * Body reporting a failed upload by its integer id, with an optional error message.
 */
package com.zalviren.carbon.model.request

data class SendFailedUploadNotificationRequest(

    private val id: Int,

    private val error: String?
)
