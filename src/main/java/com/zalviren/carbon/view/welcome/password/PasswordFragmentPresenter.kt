/*
 * Declares the one action the password screen asks of its presenter: sending the entered
 * credentials together with the chosen mode.
 */
package com.zalviren.carbon.view.welcome.password

import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView

interface PasswordFragmentPresenter : BaseToolbarFragmentPresenter<BaseToolbarFragmentView> {

    fun submitCredentials(email: String, password: String, signUp: Boolean)
}
