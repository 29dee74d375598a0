/*
 * Walks a region's maps in order and reports, through the callback, the first map whose Realm
 * component is present and not hidden, together with that component's id and the time zone of the
 * event's location. Every path that does not reach onMapFound ends in a single onError call.
 */
package com.zalviren.carbon.provider.helper

import com.zalviren.carbon.model.entity.Map
import com.zalviren.carbon.model.entity.Region
import io.realm.Realm

object MapHelper {

    @JvmStatic
    fun findMapForEvent(realm: Realm, eventId: Long, region: Region?, callback: MapHelperCallback) {
        if (region != null) {
            val list = region.mapList
            // The loop stops at the first visible component whose event and location both resolve.
            // If the event or its location is missing, it moves on to the next map and looks the
            // same event up again.
            for (map in list) {
                if (map != null) {
                    val component = map.getComponent(realm)
                    if (component != null && !component.isHidden) {
                        // Map was found. Query "event" to get its time zone.
                        val event = EventHelper.getEventFromRealm(realm, eventId)
                        if (event != null) {
                            val eventLocation = event.eventLocation
                            if (eventLocation != null) {
                                // The component's id, not the map's, is what the callback receives
                                // as eventSlotId.
                                callback.onMapFound(component.id, region, map, eventId, eventLocation.timezone)
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached for a null region, an empty map list, no visible component, or an event or
        // location that could not be found.
        callback.onError()
    }

    interface MapHelperCallback {
        fun onMapFound(eventSlotId: Long, region: Region, map: Map, eventId: Long, timeZone: String)
        fun onError()
    }
}
