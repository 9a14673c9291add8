// Stand-in for Google Maps' Projection (play-services-maps is not served).
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.LatLng

class Projection {
    fun fromScreenLocation(point: Point): LatLng = LatLng(0.0, 0.0)
}
