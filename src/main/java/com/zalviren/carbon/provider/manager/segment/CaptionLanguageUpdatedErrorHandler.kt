/*
 * Logs every error from the caption-language telemetry chain, with no type exempted. It resumes
 * with a completed Completable so the outer chain ends without an error.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Caption language updated errors handler */
object CaptionLanguageUpdatedErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    Logger.errorWithThrowable("Telemetry", "trackCaptionsButtonClickedAsync: ", throwable)
    return Completable.complete()
  }
}
