// Stand-in for android-maps-utils (served, but under Kotlin 2 its classes need the Google Maps SDK
// classes on the class path, which is not served): the members the app calls.
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface Cluster<T : ClusterItem> {
    val position: LatLng
    val items: Collection<T>
    val size: Int
}
