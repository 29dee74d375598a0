/*
 * Declares what the lobby presenter calls on its view: set the title, render blocks as a
 * Completable, and report that loading is done.
 */
package com.zalviren.carbon.view.home.pages.events.lobby

import com.zalviren.carbon.model.entity.LobbyBlock
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Completable

interface LobbyToolbarView : BaseToolbarFragmentView {
    fun setTitle(title: String)
    fun renderBlocks(blockList: List<LobbyBlock>): Completable
    fun onBlocksLoaded()
}
