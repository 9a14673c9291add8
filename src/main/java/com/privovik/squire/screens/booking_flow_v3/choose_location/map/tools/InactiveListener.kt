package com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import gm.a_2
import gm.d_2
import gm.e_2

/**
 * Every tap on an item, a cluster or a marker is forwarded as a plain map click at its position.
 */
internal class InactiveListener(private val onMapClickListener: GoogleMap.OnMapClickListener) : e_2<ShopMapItem>, d_2<ShopMapItem>, GoogleMap.OnMarkerClickListener {

    override fun a(item: ShopMapItem) {
        onMapClickListener.onMapClick(item.posLatLng)
    }

    override fun b(cluster: a_2<ShopMapItem>) {
        onMapClickListener.onMapClick(cluster.position)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        onMapClickListener.onMapClick(marker.position)
        // Returning true consumes the marker click, so the map's default marker behaviour does not
        // run.
        return true
    }
}
