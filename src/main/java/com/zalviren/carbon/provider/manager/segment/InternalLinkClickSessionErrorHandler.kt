/*
 * Replaces an error in the session branch of internal-link-click tracking with a completed
 * Completable. The throwable is logged first unless it is an OnPurposeException, which is dropped
 * silently.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Error handler for the session branch of [SegmentManager.trackInternalLinkClickAsync]. */
object InternalLinkClickSessionErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "trackInternalLinkClickAsync Session: ", throwable)
    }
    // Completing here means the outer chain ends normally.
    return Completable.complete()
  }
}
