/*
 * Logs any error from the captions full-screen telemetry chain, with no exception type exempt. It
 * replaces the error with an already-completed Completable, so tracking failures stay silent to
 * callers.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Caption full screen enabled errors handler */
object CaptionFullScreenEnabledErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    Logger.errorWithThrowable("Telemetry", "trackCaptionsButtonClickedAsync: ", throwable)
    return Completable.complete()
  }
}
