/*
 * Contract the language presenter relies on: it shows the selected entry, which may be null, and
 * reports the picker type that decides caption or TTS.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.drarerex.frame.view.fragment.list.BaseListFragmentView

interface PlayerLanguageListView : BaseListFragmentView<PlayerLanguage> {

    fun showSelectedLanguage(selectedLanguage: PlayerLanguage?)

    fun getPickerType(): PlayerLanguagePickerType

}
