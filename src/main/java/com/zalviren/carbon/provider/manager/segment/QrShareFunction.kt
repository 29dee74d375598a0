/*
 * Takes an attendee list and, for its first attendee, builds a "QR Shared" Segment event in the
 * share category, then sends it via QrShareSegmentForwarder. The event is built lazily inside
 * Single.create, so the component lookup and property reads run only on subscription.
 */
package com.zalviren.carbon.provider.manager.segment

import com.zalviren.carbon.model.entity.Attendee
import com.zalviren.carbon.model.entity.Component
import com.zalviren.carbon.provider.helper.ComponentHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Builds and forwards a QR-share event for the first available attendee, or completes immediately when none is found. */
class QrShareFunction(
  private val componentId: Long?,
  private val manager: SegmentManager,
) : Function<List<Attendee>, CompletableSource> {
  override fun apply(list: List<Attendee>): CompletableSource {
    val attendee = list.firstOrNull()
    // An empty list yields an already-completed Completable and no event is sent; attendees after
    // the first are ignored.
    return if (attendee == null) {
      Completable.complete()
    } else {
      Single.create<SegmentEvent> { emitter ->
        val component: Component? = componentId?.let { ComponentHelper.findComponent(it) }
        val event = SegmentEvent(manager.buildEventCategory("share"), "QR Shared")
        event.attributes = (
          manager.getEventProperties(attendee.event).apply {
            put("id", attendee.id)
            put("type", "Attendee")
            put("name", attendee.getProfile().fullName)
            // With a null componentId, component_id, component_name and feature_type_id are all
            // put as null.
            put("component_id", componentId)
            put("component_name", component?.name)
            put("feature_type_id", component?.featureTypeId)
          }
        )
        emitter.onSuccess(event)
      }.flatMapCompletable(QrShareSegmentForwarder(manager))
    }
  }
}
