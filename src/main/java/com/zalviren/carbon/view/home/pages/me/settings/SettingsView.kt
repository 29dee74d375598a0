/*
 * View contract the settings presenter drives, which supplies the app version asynchronously,
 * starts intents and shows loading.
 */
package com.zalviren.carbon.view.home.pages.me.settings

import android.content.Intent
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragmentView
import io.reactivex.rxjava3.core.Single

interface SettingsView : BaseToolbarFragmentView {

    fun getAppVersion(): Single<String>

    fun startActivityIntent(intent: Intent)

    override fun showLoading()
}
