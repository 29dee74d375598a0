/*
 * View contract that the Amazon player presenter drives: messages and errors, control visibility,
 * viewer counts, internal pages, attendee interactions, showing and updating streams, caption
 * language changes and TTS toggling. Because it extends AmazonPlayerView, every implementer must
 * also answer the VCS query and the player-ready call.
 */
package com.zalviren.carbon.view.amazon

import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.drarerex.frame.view.activity.BaseActivityView

interface AmazonPlayerActivityView : BaseActivityView, AmazonPlayerView {
    fun showMessage(message: String, isDanger: Boolean)
    fun setControlsVisible(isVisible: Boolean)
    fun updateViewerCount(count: Long = -1, isViewerCountEnabled: Boolean = false)
    fun openInternalPage(url: String, streamId: Long, sessionId: Long? = null, liveStreamId: Long? = null, itemId: Long? = null)
    fun showInteraction(item: AttendeeInteractionItem, streamItem: StreamItem)
    fun showStream(streamHolder: StreamHolder)
    fun showCaptionUpdate(language: String, languageKey: String, languageName: String)
    fun setTtsEnabled(enabled: Boolean)
    fun showError(title: String, message: String, error: String)
    fun updateStream(streamHolder: StreamHolder)
}
