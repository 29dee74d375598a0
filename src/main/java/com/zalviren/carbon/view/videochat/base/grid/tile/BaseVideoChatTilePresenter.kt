/*
 * Presenter contract for the tile fragment, adding nothing to the base.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentPresenter

interface BaseVideoChatTilePresenter : BaseFragmentPresenter<BaseVideoChatTileFragmentView>
