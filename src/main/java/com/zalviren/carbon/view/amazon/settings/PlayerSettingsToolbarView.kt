/*
 * Toolbar view that shows the current caption and TTS language names; either name may be null.
 */
package com.zalviren.carbon.view.amazon.settings

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PlayerSettingsToolbarView : BaseToolbarFragmentView {
    fun setCaptionLanguage(captionLanguage: String?)
    fun setTtsLanguage(ttsLanguage: String?)
}
