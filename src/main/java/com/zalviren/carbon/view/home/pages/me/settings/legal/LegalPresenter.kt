package com.zalviren.carbon.view.home.pages.me.settings.legal

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

/**
 * Presenter contract for the legal screen, adding nothing beyond the base.
 */
interface LegalPresenter : BaseToolbarFragmentPresenter<LegalView>
