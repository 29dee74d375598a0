package com.zalviren.carbon.view.welcome.forgot

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

/**
 * View contract for the forgotten-password screen; the reset result is shown through the base
 * view's dialog and back navigation.
 */
interface ForgotPasswordFragmentView : BaseToolbarFragmentView
