/*
 * Wraps SegmentManager.sendEventAsync as an RxJava Function, so a profile-view event emitted by a
 * Single can be sent through flatMapCompletable.
 */
package com.zalviren.carbon.provider.manager.segment

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Forwards a profile-view [SegmentEvent] to Segment via [SegmentManager.sendEventAsync]. */
class ProfileViewSegmentForwarder(private val manager: SegmentManager) :
  Function<SegmentEvent, CompletableSource> {
  override fun apply(segmentEvent: SegmentEvent): CompletableSource =
    manager.sendEventAsync(segmentEvent)
}
