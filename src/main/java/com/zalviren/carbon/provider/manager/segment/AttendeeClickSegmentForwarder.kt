/*
 * Adapts SegmentManager.sendEventAsync to an RxJava Function, so an attendee-click event emitted
 * by a Single can be sent with flatMapCompletable.
 */
package com.zalviren.carbon.provider.manager.segment

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Forwards an attendee-click [SegmentEvent] to Segment via [SegmentManager.sendEventAsync]. */
class AttendeeClickSegmentForwarder(private val manager: SegmentManager) :
  Function<SegmentEvent, CompletableSource> {
  override fun apply(segmentEvent: SegmentEvent): CompletableSource =
    manager.sendEventAsync(segmentEvent)
}
