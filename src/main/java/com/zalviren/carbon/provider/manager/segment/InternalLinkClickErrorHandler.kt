/*
 * Resumes the item branch of internal-link-click tracking after an error with a completed
 * Completable. The throwable is logged first unless it is an OnPurposeException.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Error handler for the item branch of [SegmentManager.trackInternalLinkClickAsync]. */
object InternalLinkClickErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "trackInternalLinkClickAsync Item: ", throwable)
    }
    // The caller's chain therefore never sees the error, whatever its type.
    return Completable.complete()
  }
}
