package com.zalviren.carbon.view.home.pages.me.settings.legal

import com.zalviren.carbon.model.entity.TosDetail
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * View contract for the legal screen, which receives the main and custom-terms detail records,
 * either of which may be null.
 */
interface LegalView : BaseToolbarFragmentView {

    fun showTosDetails(tosDetail: TosDetail?, privacyDetail: TosDetail?)
}
