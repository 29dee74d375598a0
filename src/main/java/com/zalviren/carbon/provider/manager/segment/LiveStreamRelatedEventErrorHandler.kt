/*
 * Catches errors from a live-stream-related telemetry chain and resumes with a completed
 * Completable. The throwable is written to the log unless it is an OnPurposeException.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Live Stream related event errors handler */
object LiveStreamRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "executeLiveStreamRelatedEvent: ", throwable)
    }
    // Every error, logged or not, ends here as a normal completion.
    return Completable.complete()
  }
}
