package com.zalviren.carbon.view.home.pages.shake

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * Adds nothing to the toolbar presenter contract; shake status events reach the view through
 * ShakeView.updateShakeHandling.
 */
interface ShakePresenter : BaseToolbarFragmentPresenter<ShakeView>
