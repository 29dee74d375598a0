/*
 * Marker view contract for the tile fragment and its presenter.
 */
package com.zalviren.carbon.view.videochat.base.grid.tile

import com.drarerex.frame.view.fragment.BaseFragmentView

interface BaseVideoChatTileFragmentView : BaseFragmentView
