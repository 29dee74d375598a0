/*
 * Builds the URLs of two web pages: each reads a base URL from string resources, fills an
 * insertion-ordered map with app, locale and platform values, and hands both to
 * OpenUriProvider.appendParams.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.R
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.helper.ResourceHelper
import com.drarerex.frame.provider.manager.OpenUriProvider
import java.util.LinkedHashMap

object WebAppHelper {

    private val TAG: String = WebAppHelper::class.java.simpleName

    @JvmStatic
    fun getConsentPageUrl(inputId: Long): String {
        Logger.debug(TAG, "getConsentPageUrl() called")
        val baseUrl = ResourceHelper.getStringRes(R.string.consent_page_url)
        // LinkedHashMap keeps insertion order, so the parameters reach appendParams in the order
        // they are put here.
        val queryParams: LinkedHashMap<String, String> = LinkedHashMap()
        queryParams.put("app_id", CarbonAppInfoHelper.getFirstIntegerRes().toString())
        queryParams.put("app_version", AppInfoHelper.getVersionName())
        // Here the caller's id is sent as event_id, whereas the gamification page sends its own
        // inputId as component_id.
        queryParams.put("event_id", inputId.toString())
        queryParams.put("locale", AppInfoHelper.getLanguageCode())
        queryParams.put("platform", "android")
        return OpenUriProvider.appendParams(baseUrl, queryParams)
    }

    /**
     * The event is given by eventId and eventName, and inputId names a component within it; both
     * methods send the same app id, version, locale and platform values.
     */
    @JvmStatic
    fun getGamificationPageUrl(eventId: Long, eventName: String, inputId: Long): String {
        Logger.debug(TAG, "getGamificationPageUrl() called")
        val baseUrl = ResourceHelper.getStringRes(R.string.gamification_page_url)
        val queryParams: LinkedHashMap<String, String> = LinkedHashMap()
        // drop the leading "#" and alpha channel of the color string
        queryParams.put("color", "#" + ResourceHelper.getString(R.color.colorPrimary).substring(3))
        queryParams.put("app_id", CarbonAppInfoHelper.getFirstIntegerRes().toString())
        queryParams.put("app_name", ResourceHelper.getStringRes(R.string.app_name))
        queryParams.put("app_version", AppInfoHelper.getVersionName())
        queryParams.put("event_id", eventId.toString())
        queryParams.put("event_name", eventName)
        queryParams.put("component_id", inputId.toString())
        queryParams.put("locale", AppInfoHelper.getLanguageCode())
        queryParams.put("platform", "android")
        return OpenUriProvider.appendParams(baseUrl, queryParams)
    }
}
