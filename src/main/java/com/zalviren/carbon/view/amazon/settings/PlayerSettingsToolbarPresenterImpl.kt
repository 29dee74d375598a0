/*
 * Keeps the player settings toolbar labels in step with language changes. Guava EventBus delivers
 * caption and TTS language events to the two subscriber methods. Each method forwards the event's
 * visible name to the view if one is attached. @Synchronized makes the handlers on one presenter
 * run one at a time.
 */
package com.zalviren.carbon.view.amazon.settings

import com.zalviren.carbon.model.event.UpdateCaptionLanguageEvent
import com.zalviren.carbon.model.event.UpdateTtsLanguageEvent
import com.google.common.eventbus.Subscribe
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenterImpl

class PlayerSettingsToolbarPresenterImpl : BaseToolbarFragmentPresenterImpl<PlayerSettingsToolbarView>(), PlayerSettingsToolbarPresenter {
    @Subscribe
    @Synchronized
    internal fun handleUpdateCaptionLanguageEvent(updateCaptionLanguageEvent: UpdateCaptionLanguageEvent) {
        view?.setCaptionLanguage(updateCaptionLanguageEvent.languageVisibleName)
    }

    @Subscribe
    @Synchronized
    internal fun handleUpdateTtsLanguageEvent(updateTtsLanguageEvent: UpdateTtsLanguageEvent) {
        view?.setTtsLanguage(updateTtsLanguageEvent.languageVisibleName)
    }
}
