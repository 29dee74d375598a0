package com.zalviren.carbon.view.welcome

import com.zalviren.carbon.model.entity.ProviderInfo
import com.drarerex.frame.view.activity.BaseActivityView

interface WelcomeView : BaseActivityView {

    fun setLoadingVisible(visible: Boolean)

    fun showProgress()

    /**
     * Clears the error shown on the email field before a provider sign-in starts.
     */
    fun resetError()

    /**
     * Hands provider details to the view for display on the welcome screen.
     */
    fun showProviderInfo(providerInfo: ProviderInfo)
}
