// Stand-in for Google Maps' MarkerOptions (play-services-maps is not served).
package com.google.android.gms.maps.model

class MarkerOptions {
    fun icon(icon: BitmapDescriptor?) = this
    fun snippet(snippet: String?) = this
}
