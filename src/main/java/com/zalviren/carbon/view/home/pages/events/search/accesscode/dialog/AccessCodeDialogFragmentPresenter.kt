/*
 * Presenter contract for the access code dialog: one call starts the lookup for a typed code.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentPresenter

interface AccessCodeDialogFragmentPresenter :
    BaseDialogFragmentPresenter<AccessCodeDialogFragmentView> {
    fun searchWithAccessCode(accessCode: String)
}
