/*
 * Recovers the video-room branch of internal-link-click tracking: any throwable becomes a
 * completed Completable. Only throwables that are not OnPurposeException reach the log.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Error handler for the video room branch of [SegmentManager.trackInternalLinkClickAsync]. */
object InternalLinkClickVideoRoomErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    if (throwable !is OnPurposeException) {
      // The message names the branch, which separates these log lines from those of the Item and
      // Session handlers.
      Logger.errorWithThrowable("Telemetry", "trackInternalLinkClickAsync VideoRoom: ", throwable)
    }
    return Completable.complete()
  }
}
