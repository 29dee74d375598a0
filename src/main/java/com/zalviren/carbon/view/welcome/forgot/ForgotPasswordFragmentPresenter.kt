/*
 * Contract for a forgot-password screen presenter that requests a reset for an email.
 */
package com.zalviren.carbon.view.welcome.forgot

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface ForgotPasswordFragmentPresenter : BaseToolbarFragmentPresenter<ForgotPasswordFragmentView> {

    fun requestPasswordReset(email: String)
}
