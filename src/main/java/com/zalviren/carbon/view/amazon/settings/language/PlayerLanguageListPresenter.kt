/*
 * Presenter for the language list. Each update call receives the tapped visible name, plus the
 * stored language from before and after the change.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface PlayerLanguageListPresenter : BaseListFragmentPresenter<PlayerLanguage, PlayerLanguageListView> {
    fun updateCaptionLanguage(visibleLanguage: String, oldLanguage: String, currentLanguage: String)
    fun updateTtsLanguage(visibleLanguage: String, oldLanguage: String, currentLanguage: String)
}
