/*
 * Logs a banner-related telemetry error unless it is an OnPurposeException. It then resumes with
 * an already-completed Completable so the outer chain ends normally.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Banner related event errors handler */
object BannerRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "executeBannerRelatedEvent: ", throwable)
    }
    // Returning complete drops the error for every throwable type, logged or not.
    return Completable.complete()
  }
}
