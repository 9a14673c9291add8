// Stand-in for android-maps-utils (served, but under Kotlin 2 its classes need the Google Maps SDK
// classes on the class path, which is not served): the members the app calls.
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.algo.Algorithm
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.collections.MarkerManager

class ClusterManager<T : ClusterItem>(context: Context, map: GoogleMap) :
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    var renderer: DefaultClusterRenderer<T>? = null
    val algorithm: Algorithm<T> = Algorithm()
    val markerCollection = MarkerManager.Collection()
    private var itemClickListener: OnClusterItemClickListener<T>? = null
    private var clusterClickListener: OnClusterClickListener<T>? = null

    fun clearItems() = algorithm.items.clear()
    fun addItem(item: T) = algorithm.items.add(item)
    fun removeItem(item: T) = algorithm.items.remove(item)
    /**
     * No-op here, unlike the real ClusterManager, which reclusters and renders; onMarkerClick
     * likewise always returns false, so the stored click listeners are never called.
     */
    fun cluster() = Unit
    fun setOnClusterItemClickListener(listener: OnClusterItemClickListener<T>?) { itemClickListener = listener }
    fun setOnClusterClickListener(listener: OnClusterClickListener<T>?) { clusterClickListener = listener }

    override fun onCameraIdle() = cluster()
    override fun onMarkerClick(marker: Marker): Boolean = false

    fun interface OnClusterClickListener<T : ClusterItem> { fun onClusterClick(cluster: Cluster<T>): Boolean }
    fun interface OnClusterItemClickListener<T : ClusterItem> { fun onClusterItemClick(item: T): Boolean }
}
