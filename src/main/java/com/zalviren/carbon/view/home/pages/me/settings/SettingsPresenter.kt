/*
 * Presenter contract for the settings screen, covering app review feedback, logout, an account
 * deletion check and a returned activity result.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentPresenter

interface SettingsPresenter : BaseToolbarFragmentPresenter<SettingsView> {

    fun sendAppReview(value: Boolean, feedback: String)

    fun logout()

    fun checkDelete()

    fun onActivityResult(intent: Intent?)
}
