/*
 * Swallows an error from a session-related telemetry chain. The throwable is logged unless it is
 * an OnPurposeException, and a completed Completable is returned in every case.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Session related event errors handler */
object SessionRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "executeSessionRelatedEvent: ", throwable)
    }
    // So the outer chain completes normally.
    return Completable.complete()
  }
}
