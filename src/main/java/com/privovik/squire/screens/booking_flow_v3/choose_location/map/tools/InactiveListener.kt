/*
 * Routes taps on single cluster items, on whole clusters and on plain markers to one map-click
 * listener, passing the tapped position. Every marker tap then acts like a tap on the map itself.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

internal class InactiveListener(private val onMapClickListener: GoogleMap.OnMapClickListener) : ClusterManager.OnClusterItemClickListener<ShopMapItem>, ClusterManager.OnClusterClickListener<ShopMapItem>, GoogleMap.OnMarkerClickListener {

    override fun onClusterItemClick(item: ShopMapItem): Boolean {
        onMapClickListener.onMapClick(item.posLatLng)
        // Returning true marks the tap as consumed, so the map's default marker handling does not
        // run.
        return true
    }

    override fun onClusterClick(cluster: Cluster<ShopMapItem>): Boolean {
        onMapClickListener.onMapClick(cluster.position)
        return true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        onMapClickListener.onMapClick(marker.position)
        return true
    }
}
