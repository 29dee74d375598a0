/*
 * Logs any error from the captions-button-clicked telemetry chain and replaces it with a completed
 * Completable, so the outer chain finishes without an error.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Caption button clicked errors handler */
object CaptionClickedErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    Logger.errorWithThrowable("Telemetry", "trackCaptionsButtonClickedAsync: ", throwable)
    return Completable.complete()
  }
}
