/*
 * Declares the callbacks the one-on-one presenter uses to open the conversation and read its id.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.zalviren.carbon.view.videochat.base.BaseVideoChatFragmentView

interface OneOnOneVideoChatFragmentView : BaseVideoChatFragmentView {
    fun openConversation(minCreatedAt: Long)
    fun getConversationId(): String
}
