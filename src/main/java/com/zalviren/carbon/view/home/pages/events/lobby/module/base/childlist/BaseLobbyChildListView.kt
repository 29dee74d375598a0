package com.zalviren.carbon.view.home.pages.events.lobby.module.base.childlist

import com.zalviren.carbon.model.entity.LobbyBlockChildItem
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragmentView

interface BaseLobbyChildListView<T : LobbyBlockChildItem> : BasePaginatedListFragmentView<T> {
    override fun showContentState()

    override fun showContent()

    fun setBlockName(name: String)

    /**
     * Tells the lobby that the block has shown its result (items, empty or failed).
     */
    fun finish()

    /**
     * onBlockError uses this to choose between keeping the list and closing the screen.
     */
    fun hasItems(): Boolean
}
