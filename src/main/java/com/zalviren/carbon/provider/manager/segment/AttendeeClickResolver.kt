package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.provider.helper.AttendeeHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Resolves an empty attendee list by fetching the attendee after a 750 ms delay,
 * falling back to the original list when the fetch fails.
 */
class AttendeeClickResolver(
  private val eventId: Long,
  private val profileId: Long,
) : Function<List<Attendee>, SingleSource<out List<Attendee>>> {
  override fun apply(list: List<Attendee>): SingleSource<out List<Attendee>> {
    val attendee = list.firstOrNull()
    return if (attendee == null) {
      // Waits 750 ms on the main-thread scheduler before fetching; a fetch error becomes the -1
      // sentinel, which falls back to the input list.
      Completable.timer(750, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
        .andThen(AttendeeHelper.fetchAttendee(eventId, profileId))
        .onErrorResumeNext(AttendeeLookupErrorHandler)
        .flatMap(AttendeeListFallback(list))
    } else {
      // A non-empty list passes through without any fetch.
      Single.just(list)
    }
  }
}
