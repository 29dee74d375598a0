/*
 * Builds a sign-in URL from string resources and opens it in a custom tab. startAuth picks the SSO
 * or non-SSO URL through buildAuthUrl, appends appId, comType and intentKey, flushes cookies,
 * opens the tab, then stores flag in authFlag.
 */
package com.zalviren.carbon.provider.helper

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider

object AuthHelper {

    /**
     * Shared mutable state, false until startAuth sets it after opening the tab.
     */
    var authFlag = false

    private fun buildAuthUrl(authMethod: String, email: String?): String {
        // Only the exact lowercase "sso" selects SSO; "SSO" or anything else goes to
        // buildWebexUrl.
        return if ("sso" == authMethod) {
            val ssoAppUrl = ResourceHelper.getStringRes(R.string.w5)
            buildSsoUrl(ssoAppUrl)
        } else {
            buildWebexUrl(email)
        }
    }

    fun buildSsoUrl(ssoAppUrl: String) =
        ssoAppUrl + "?apiKey=${ResourceHelper.getStringRes(R.string.s5)}" +
                "&providerId=${ResourceHelper.getStringRes(R.string.v5)}" +
                "&authDomain=${ResourceHelper.getStringRes(R.string.t5)}" +
                "&signInMethod=popup&buttonText=${ResourceHelper.getStringRes(R.string.u5)}"

    /**
     * A null email adds no email parameter; otherwise Uri.encode escapes it, so "a+b@x" becomes
     * "a%2Bb%40x".
     */
    fun buildWebexUrl(email: String?) = "${ResourceHelper.getStringRes(R.string.z6)}?" +
            "clientId=${ResourceHelper.getStringRes(R.string.y6)}&" +
            "appId=${CarbonAppInfoHelper.getFirstIntegerRes()}&providerType=webex&" +
            "platform=${"Android".lowercase()}" + (email?.run { "&email=${Uri.encode(this)}" } ?: "")

    fun startAuth(
        context: Context,
        authMethod: String,
        flag: Boolean = false,
        email: String? = null
    ) {
        // linkedMapOf keeps insertion order, so appendParams gets appId, comType, intentKey in
        // that order.
        val queryParams = linkedMapOf(
            "appId" to CarbonAppInfoHelper.getFirstIntegerRes().toString(),
            "comType" to "intent",
            "intentKey" to authMethod
        )
        val url = OpenUriProvider.appendParams(buildAuthUrl(authMethod, email), queryParams)
        CookieManager.getInstance().flush()
        OpenUriProvider.openInCustomTab(context, url)
        authFlag = flag
    }
}
