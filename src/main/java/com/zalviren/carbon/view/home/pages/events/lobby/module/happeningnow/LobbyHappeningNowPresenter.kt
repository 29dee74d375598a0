/*
 * Adds a setter for the lobby component id that decides which sessions load.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.happeningnow

import com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragmentPresenter

interface LobbyHappeningNowPresenter : HappeningNowFragmentPresenter {
    fun setComponentId(componentId: Long)
}
