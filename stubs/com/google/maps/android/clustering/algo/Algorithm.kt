// Stand-in for android-maps-utils (served, but under Kotlin 2 its classes need the Google Maps SDK
// classes on the class path, which is not served): the members the app calls.
// Here: the items, each its own cluster (no map, so no distances on screen).
package com.google.maps.android.clustering.algo

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterItem

class Algorithm<T : ClusterItem> {
    val items: MutableCollection<T> = mutableListOf()

    fun getClusters(zoom: Float): Set<Cluster<T>> = items.map { item ->
        object : Cluster<T> {
            override val position: LatLng get() = item.getPosition()
            override val items: Collection<T> get() = listOf(item)
            override val size: Int get() = 1
        }
    }.toSet()
}
