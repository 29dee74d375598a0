/*
 * Presenter contract for the Amazon player screen: loading, refreshing and releasing streams,
 * playback state updates, listener removal, and tool page requests driven by errors.
 */
package com.zalviren.carbon.view.amazon

import com.drarerex.frame.view.activity.BaseActivityPresenter

interface AmazonPlayerActivityPresenter : BaseActivityPresenter<AmazonPlayerActivityView> {
    fun refreshStream()
    fun release()
    fun loadStream(streamUrl: String)
    fun onStreamStarted()
    fun removeListenerRegistration(pageAdb: String)
    fun updateStreamState(state: Int?, position: Long?, live: Boolean?)
    fun requestToolPage(error: String)
}
