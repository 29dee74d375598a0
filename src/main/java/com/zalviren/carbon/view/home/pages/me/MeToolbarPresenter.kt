package com.zalviren.carbon.view.home.pages.me

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * Adds nothing to the toolbar presenter contract; the profile reaches the view through
 * MeToolbarView.showProfile.
 */
interface MeToolbarPresenter : BaseToolbarFragmentPresenter<MeToolbarView>
