/*
 * Gives access to a few app resource values and to an FCM token obtained through FMS. It also
 * keeps one "app_opened" flag in the default SharedPreferences: markAppOpened sets it,
 * hasOpenedApp reads it and clear removes it.
 */
package com.zalviren.carbon.provider.helper

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zalviren.carbon.R
import com.zalviren.carbon.core.CarbonApp
import com.zalviren.carbon.provider.service.remote.fcm.FMS
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

object CarbonAppInfoHelper : AppInfoHelper() {

    @JvmStatic
    fun getFirstIntegerRes() = ResourceHelper.getInteger2(R.integer.b)

    @JvmStatic
    fun getSecondIntegerRes() = ResourceHelper.getInteger2(R.integer.c)

    @JvmStatic
    fun isFlagEnabled() = ResourceHelper.getBoolean2(R.bool.d)

    private val preferences: SharedPreferences
        get() {
            // The preferences are fetched from the application context on every access rather than
            // cached.
            return PreferenceManager.getDefaultSharedPreferences(CarbonApp.getInstance())
        }

    @JvmStatic
    fun getFcmToken(): Single<String> {
        return FMS.getFcmToken()
    }

    @JvmStatic
    fun getFcmTokenCompletable(): Completable {
        // Completes when the token Single succeeds and passes on its error; the token value is
        // dropped.
        return getFcmToken().ignoreElement()
    }

    @JvmStatic
    @Synchronized
    fun markAppOpened() {
        val pref = preferences
        // commit writes synchronously, and @Synchronized stops two concurrent calls from
        // overlapping.
        pref.edit().putBoolean("app_opened", true).commit()
    }

    @JvmStatic
    fun hasOpenedApp(): Boolean {
        val pref = preferences
        // False until markAppOpened has run, and again after clear.
        return pref.getBoolean("app_opened", false)
    }

    /**
     * Forgets that the app was opened, so the next start tracks the open again.
     */
    @JvmStatic
    fun clear(): Completable = Completable.fromAction {
        // Runs only when the Completable is subscribed; commit writes the removal synchronously on
        // the subscribing thread.
        preferences.edit().remove("app_opened").commit()
    }

}
