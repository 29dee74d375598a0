package com.zalviren.carbon.view.home.pages.events.wall

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * View of the wall toolbar screen; it needs nothing beyond the base toolbar view.
 */
interface WallToolbarView : BaseToolbarFragmentView
