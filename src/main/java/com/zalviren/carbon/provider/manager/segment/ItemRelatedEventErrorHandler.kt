/*
 * Swallows an error from an item-related telemetry chain by returning a completed Completable. The
 * error is logged beforehand unless it is an OnPurposeException.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Item related event errors handler */
object ItemRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      // OnPurposeException skips only this log call, not the recovery below.
      Logger.errorWithThrowable("Telemetry", "executeItemRelatedEvent: ", throwable)
    }
    return Completable.complete()
  }
}
