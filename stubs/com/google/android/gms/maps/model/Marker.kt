// Stand-in for Google Maps' Marker (play-services-maps is not served).
package com.google.android.gms.maps.model

class Marker(var position: LatLng) {
    fun setIcon(icon: BitmapDescriptor?) = Unit
    fun setSnippet(snippet: String?) = Unit
    fun showInfoWindow() = Unit
}
