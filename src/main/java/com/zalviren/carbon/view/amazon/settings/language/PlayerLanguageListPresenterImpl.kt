/*
 * Builds the entries for a player language picker and passes language changes on to the event bus.
 * onListReady gets the display names from LocaleManager and asks the view which picker it shows.
 * It marks the entry that matches the current caption or TTS language. It then hands the list and
 * that entry to the view through one LanguageHolder. updateTtsLanguage and updateCaptionLanguage
 * only post events and keep no state here.
 */
package com.zalviren.carbon.view.amazon.settings.language

import com.zalviren.carbon.model.amazon.PlayerLanguage
import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.zalviren.carbon.provider.enums.PlayerLanguagePickerType
import com.zalviren.carbon.provider.manager.amazonplayer.caption.CaptionManager
import com.drarerex.frame.provider.manager.LocaleManager
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver
import com.drarerex.frame.view.base.BasePresenterImpl
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenterImpl
import io.reactivex.rxjava3.core.Single

class PlayerLanguageListPresenterImpl : BaseListFragmentPresenterImpl<PlayerLanguage, PlayerLanguageListView>(),
        PlayerLanguageListPresenter {

    /**
     * Read again from LocaleManager on every access and never cached in this presenter.
     */
    private val supportedLanguages: Array<out String>
        get() = LocaleManager.getLanguageDisplayNames()


    override fun onListReady() {
        super.onListReady()

        // The view's picker type selects the caption language key or the TTS key, and only a
        // CAPTION picker reads the caption key. That key is turned into a display name, and each
        // entry is matched by string equality on that name. If nothing matches, selectedPlayerLang
        // stays null. If a name repeats, every copy is flagged and the last one is reported.
        val obs = Single.fromCallable { supportedLanguages }
                .flatMap { values ->
                    // The currently chosen language depends on which picker is shown
                    val selectedLanguage = if (PlayerLanguagePickerType.CAPTION == view.getPickerType())
                        LocaleManager.getDisplayNameForKey(CaptionManager.getCaptionLanguage(view.baseActivity2))
                    else LocaleManager.getDisplayNameForKey(CaptionManager.getTtsLanguage(view.baseActivity2))

                    val languageList = ArrayList<PlayerLanguage>()
                    var selectedPlayerLang: PlayerLanguage? = null

                    for (visibleLang in values) {
                        val playerLanguage = PlayerLanguage(visibleLang)
                        val isSelected = selectedLanguage == visibleLang
                        playerLanguage.isSelected = isSelected
                        if (isSelected)
                            selectedPlayerLang = playerLanguage

                        languageList.add(playerLanguage)
                    }

                    Single.just(LanguageHolder(languageList, selectedPlayerLang))
                }

        // addDisposable ties the subscription to this presenter, so the view is only updated
        // through the observer's onSuccess.
        addDisposable(obs.subscribeWith(object : WorkerDisposableSingleObserver<LanguageHolder>(view, true) {
            override fun onSuccess(languageHolder: LanguageHolder) {
                super.onSuccess(languageHolder)
                // Items are set before the selection is shown, so the selected entry is already
                // part of the view's list.
                this@PlayerLanguageListPresenterImpl.view.setItems(languageHolder.languageList)
                this@PlayerLanguageListPresenterImpl.view.showSelectedLanguage(languageHolder.selectedLanguage)
            }
        }))
    }

    @Synchronized
    override fun updateTtsLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        BasePresenterImpl.eventBus.post(UpdateTtsLanguageEvent(languageVisibleName, prevLanguageKey, newLanguageKey))
    }

    @Synchronized
    override fun updateCaptionLanguage(languageVisibleName: String, prevLanguageKey: String, newLanguageKey: String) {
        BasePresenterImpl.eventBus.post(UpdateCaptionLanguageEvent(languageVisibleName, prevLanguageKey, newLanguageKey))
    }


    /**
     * Carries the list and the matched entry together through the Single. selectedLanguage is null
     * when no display name matched.
     */
    data class LanguageHolder(
            val languageList: ArrayList<PlayerLanguage>,
            val selectedLanguage: PlayerLanguage?
    )

}
