package com.zalviren.carbon.view.home.pages.events.wall

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * Presenter of the wall toolbar screen; it adds nothing to the base toolbar presenter.
 */
interface WallToolbarPresenter : BaseToolbarFragmentPresenter<WallToolbarView>
