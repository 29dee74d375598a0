/*
 * Presenter contract for lobby child lists: load a block by an id that may be null, display a
 * loaded block, and handle a load error, with reload defaulting to false.
 */
package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlock
import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.BaseListFragmentPresenter

interface BaseLobbyChildListPresenter<ChildType: LobbyBlockChildItem, ViewType: BaseLobbyChildListView<ChildType>>: BaseListFragmentPresenter<ChildType, ViewType> {
    fun loadBlock(blockId: Long?)
    fun showBlock(block: LobbyBlock)

    fun onBlockError(reload: Boolean = false)
}
