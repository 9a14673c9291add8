// Stand-in for Google Maps' UiSettings (play-services-maps is not served).
package com.google.android.gms.maps

class UiSettings {
    var isTiltGesturesEnabled = true
    var isZoomControlsEnabled = true
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
    var isZoomGesturesEnabled = true
    var isCompassEnabled = true
    var isScrollGesturesEnabled = true
    var isScrollGesturesEnabledDuringRotateOrZoom = true
}
