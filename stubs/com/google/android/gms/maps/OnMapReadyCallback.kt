// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not served).
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
