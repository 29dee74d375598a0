/*
 * Contract for types that expose a Google Maps MapView to callers.
 */
package com.drarerex.frame.provider.helper

import com.google.android.gms.maps.MapView

interface MapViewOwner {
    val mapView: MapView

}
