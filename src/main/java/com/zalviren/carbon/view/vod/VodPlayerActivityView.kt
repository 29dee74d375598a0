/*
 * Contract the VOD player presenter drives: caption and text-to-speech toggles and language
 * changes, plus binding and showing the resolved stream and its parent.
 */
package com.zalviren.carbon.view.vod

import com.zalviren.carbon.model.amazon.StreamHolder
import com.zalviren.carbon.model.base.AttendeeInteractionItem
import com.zalviren.carbon.model.base.StreamItem
import com.drarerex.frame.view.activity.BaseActivityView

interface VodPlayerActivityView : BaseActivityView {
    fun setCaptionEnabled(isEnabled: Boolean)
    /**
     * The presenter calls this only with a holder whose stream item and parent are both non-null.
     */
    fun bindStreamHolder(streamHolder: StreamHolder)
    fun onTtsLanguageChanged(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
    fun onCaptionLanguageChanged(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String)
    fun showStreamItem(newAttendeeInteractionItem: AttendeeInteractionItem, newStreamItem: StreamItem)
    fun setTtsEnabled(enabled: Boolean)
    /**
     * Receives retry results, which are not checked for null items.
     */
    fun showStreamHolder(indexStreamHolder: StreamHolder)
}
