/*
 * Handles taps on clustered map markers for the booking map fragment. A tap on a single item
 * dispatches FocusOnShop with that item's shop. A tap on a cluster animates the fragment's map
 * camera toward it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map;

import com.privovik.squire.screens.booking_flow_v3.choose_location.map.tools.ShopMapItem;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import gm.ClusterClickListener;
import gm.ClusterItemClickListener;
import gm.ClusterItemHolder;
import gm.MapCluster;

public final class BookingMapMarkerListener implements ClusterItemClickListener, ClusterClickListener {
    public final BookingMapFragment fragment;

    public BookingMapMarkerListener(BookingMapFragment bookingMapFragment) {
        this.fragment = bookingMapFragment;
    }

    @Override // gm.ClusterItemClickListener
    public void onClusterItemClick(ClusterItemHolder clusterItemHolder) {
        // The cast assumes every clustered item is a ShopMapItem; any other holder type throws
        // ClassCastException.
        ShopMapItem item = (ShopMapItem) clusterItemHolder;
        this.fragment.dispatch(new BookingMap.Msg.FocusOnShop(item.shop));
    }

    @Override // gm.ClusterClickListener
    public void onClusterClick(MapCluster cluster) {
        BookingMapFragment bookingMapFragment = this.fragment;
        GoogleMap googleMap = bookingMapFragment.googleMap;
        // Without a map the tap is ignored. Otherwise a camera at zoom 12 animates to zoom 14,
        // centred on the cluster's position.
        if (googleMap != null) {
            LatLng position = cluster.getPosition();
            GoogleMap currentMap = bookingMapFragment.googleMap;
            // Zoom in two levels on the clicked cluster
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, currentMap.getCameraPosition().zoom + 2));
        }
    }
}
