/*
 * Swallows any error from an announcement-related telemetry chain. It logs the error unless it is
 * an OnPurposeException, so the chain completes instead of failing.
 */
package com.zalviren.carbon.provider.manager.segment

import com.drarerex.frame.provider.helper.Logger
import com.drarerex.frame.provider.utils.exception.OnPurposeException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Announcement related event errors handler */
object AnnouncementRelatedEventErrorHandler : Function<Throwable, CompletableSource> {
  override fun apply(throwable: Throwable): CompletableSource {
    // OnPurposeException is passed over silently; every other throwable is logged with its stack.
    if (throwable !is OnPurposeException) {
      Logger.errorWithThrowable("Telemetry", "executeAnnouncementRelatedEvent: ", throwable)
    }
    return Completable.complete()
  }
}
