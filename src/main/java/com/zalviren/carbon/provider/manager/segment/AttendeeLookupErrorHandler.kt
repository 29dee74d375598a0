/*
 * Turns an attendee fetch error into a placeholder attendee, so the fetch chain keeps going
 * instead of failing.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.drarerex.frame.provider.helper.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Converts an attendee fetch error into a sentinel attendee with id -1. */
object AttendeeLookupErrorHandler : Function<Throwable, SingleSource<out Attendee>> {
  override fun apply(throwable: Throwable): SingleSource<out Attendee> {
    Logger.errorWithThrowable("Telemetry", "trackAttendeeClickAsync: getOrFetchAttendeeAsync: ", throwable)
    // AttendeeListFallback reads id -1 as not found and returns the original list instead of this
    // placeholder.
    return Single.just(Attendee(-1L))
  }
}
