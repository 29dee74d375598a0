/*
 * Defines the lobby description module's view contract: a presenter pushes one immutable ViewState
 * through updateViewState, and that state carries every value the view renders, so each update
 * replaces the whole state.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.zalviren.carbon.model.entity.EventLocation
import com.zalviren.carbon.view.home.pages.events.lobby.module.base.BaseLobbyModuleView
import com.drarerex.frame.model.AccessibilityImageUrlHolder

interface LobbyDescriptionView : BaseLobbyModuleView {

    fun updateViewState(viewState: ViewState)

    data class ViewState(
        val isEnabled: Boolean = false,
        val accessibilityImageUrlHolder: AccessibilityImageUrlHolder = AccessibilityImageUrlHolder("", "", false),
        val eventName: String = "",
        val eventDays: String = "",
        val eventProgress: Float = -1f,
        val eventLocation: EventLocation? = null,
        val isLocationVisible: Boolean = false,
        val isCommunity: Boolean = false,
        val description: String = ""
    ) {
        companion object {
            /**
             * Equal to ViewState(), since isEnabled already defaults to false.
             */
            val EMPTY: ViewState = ViewState(isEnabled = false)
        }
    }
}
