/*
 * Declares the presenter contract that loads a description block by its id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.description

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface LobbyDescriptionPresenter : BaseFragmentPresenter<LobbyDescriptionView> {
    fun initializeViewState(blockId: Long)
}
