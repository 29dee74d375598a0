package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/** Falls back to the original list if a fresh attendee can't be retrieved, or maps to a singleton. */
class AttendeeListFallback(
  private val attendees: List<Attendee>,
) : Function<Attendee, SingleSource<out List<Attendee>>> {
  /**
   * Only the -1 sentinel keeps the original list; any fetched attendee replaces it with a
   * one-element list.
   */
  override fun apply(stepAttendee: Attendee): SingleSource<out List<Attendee>> =
    if (stepAttendee.id != -1L) {
      Single.just(listOf(stepAttendee))
    } else {
      Single.just(attendees)
    }
}
