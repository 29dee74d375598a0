/*
 * Wraps SegmentManager.sendEventAsync as an RxJava Function, so the event QrShareFunction builds
 * in a Single can be sent via flatMapCompletable.
 */
package com.zalviren.carbon.provider.manager.segment

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/** Forwards a QR-share [SegmentEvent] to Segment via [SegmentManager.sendEventAsync]. */
class QrShareSegmentForwarder(private val manager: SegmentManager) :
  Function<SegmentEvent, CompletableSource> {
  override fun apply(segmentEvent: SegmentEvent): CompletableSource =
    manager.sendEventAsync(segmentEvent)
}
