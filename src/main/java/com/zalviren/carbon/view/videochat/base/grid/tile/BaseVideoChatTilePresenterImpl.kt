/*
 * Presenter that the tile fragment creates, relying entirely on the base implementation.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentPresenterImpl

class BaseVideoChatTilePresenterImpl :
    BaseFragmentPresenterImpl<BaseVideoChatTileFragmentView>(),
    BaseVideoChatTilePresenter
