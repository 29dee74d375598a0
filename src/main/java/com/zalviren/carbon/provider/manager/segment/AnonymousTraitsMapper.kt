/*
 * Builds the Segment traits for an anonymous identify call and emits them as a one-item Single.
 * The traits hold app metadata, the language code, the Bugsnag user id and the given notification
 * key.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.R
import com.zalviren.carbon.provider.helper.CarbonAppInfoHelper
import com.bugsnag.android.Bugsnag
import com.segment.analytics.Traits
import com.drarerex.frame.provider.helper.AppInfoHelper
import com.drarerex.frame.provider.helper.ResourceHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Build traits map for anonymous identify call */
object AnonymousTraitsMapper : Function<String, SingleSource<out Traits>> {
  override fun apply(notificationKey: String): SingleSource<out Traits> {
    // Every value is read once, when apply runs, not when the returned Single is subscribed, so a
    // later change to the Bugsnag user is not reflected.
    val traits =
      Traits().apply {
        putValue("app_id", CarbonAppInfoHelper.getFirstIntegerRes())
        putValue("app_name", ResourceHelper.getString(R.string.app_name))
        putValue("app_version", AppInfoHelper.getVersionName())
        putValue("version", 1)
        putValue("platform", "android")
        putValue("user_language", AppInfoHelper.getLanguageCode())
        putValue("bugsnag_id", Bugsnag.getUser().id)
        putValue("notification_key", notificationKey)
      }
    return Single.just(traits)
  }
}
