/*
 * Presenter contract for adding, removing and requesting a stop of video chat observers, keyed by
 * type strings such as "chat" or "all".
 */
package com.zalviren.carbon.view.videochat.base

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseVideoChatPresenter<T : BaseVideoChatFragmentView> : BaseFragmentPresenter<T> {
    fun addObserver(videoChatObserverType: String)
    fun removeObserver(videoChatObserverType: String)
    fun requestStopObserver(videoChatObserverType: String)
}
