// Stand-in for Google Maps' CameraUpdate (play-services-maps is not served).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate(val target: LatLng, val zoom: Float?)
