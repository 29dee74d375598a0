/*
 * Actions the access code presenter asks of its dialog: show an info dialog or inline code error,
 * open an event overview, close, or report that access was granted.
 */
package com.zalviren.carbon.view.home.pages.events.search.accesscode.dialog

import com.zalviren.carbon.model.entity.Event
import com.drarerex.frame.view.fragment.dialog.BaseDialogFragmentView

interface AccessCodeDialogFragmentView : BaseDialogFragmentView {
    fun showMessageDialog(
        title: String,
        message: String,
    )

    fun openEventOverview(event: Event)

    fun closeDialog()

    fun showAccessCodeError(accessCode: String)

    fun onAccessGranted()
}
