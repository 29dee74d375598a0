/*
 * Countdown presenter contract: initializeViewState builds and delivers the state for one block
 * id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.countdown

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface LobbyCountdownPresenter : BaseFragmentPresenter<LobbyCountdownView> {
    fun initializeViewState(blockId: Long)
}
