/*
 * Presenter contract: executeBlock loads the lobby block with this id.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.image

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface LobbyImagePresenter : BaseFragmentPresenter<LobbyImageView> {
    fun executeBlock(blockId: Long)
}
