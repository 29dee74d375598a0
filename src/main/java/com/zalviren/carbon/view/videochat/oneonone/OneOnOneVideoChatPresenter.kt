/*
 * Declares the presenter actions for one-on-one chat: load a conversation by id and join a meeting
 * by video chat id.
 */
package com.zalviren.carbon.view.videochat.oneonone

import com.zalviren.carbon.view.videochat.base.BaseVideoChatPresenter

interface OneOnOneVideoChatPresenter : BaseVideoChatPresenter<OneOnOneVideoChatFragmentView> {
    fun loadConversation(conversationId: String)
    fun joinMeeting(videoChatId: Long)
}
