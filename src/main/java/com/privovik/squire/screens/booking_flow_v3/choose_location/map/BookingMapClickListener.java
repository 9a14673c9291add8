/*
 * Turns clicks on three buttons of the booking map screen into messages sent to the
 * BookingMapFragment. The branch is picked by an integer kind fixed at construction. Kind 0 sends
 * a back message. Kind 1 turns the visible map rectangle into geographic bounds and sends a
 * search-this-area message. Any other kind asks to focus on the user's location.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.privovik.squire.data.features.common.LatLon;
import com.privovik.squire.data.features.common.LatLonBounds;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class BookingMapClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 means back, 1 means search this area, and any other value
     * means focus on the user's location.
     */
    public final int kind;
    public final BookingMapFragment fragment;

    public BookingMapClickListener(BookingMapFragment bookingMapFragment, int i) {
        this.kind = i;
        this.fragment = bookingMapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        BookingMapFragment bookingMapFragment = this.fragment;
        switch (i) {
            case 0:
                bookingMapFragment.dispatch(BookingMap.Msg.OnBackClicked.INSTANCE);
                return;
            case 1: {
                View googleMapView = bookingMapFragment.getBinding().googleMapView;
                // Visible map area: the map view's bounds, cut off at the bottom of the bottom panel
                Rect rect = new Rect(googleMapView.getLeft(), googleMapView.getTop(), googleMapView.getRight(),
                        bookingMapFragment.getBinding().bottomPanel.getBottom());
                GoogleMap googleMap = bookingMapFragment.googleMap;
                // With no map attached, the click sends nothing at all.
                if (googleMap != null) {
                    // Screen y grows downward, so the bottom-left pixel is the south-west corner
                    // and the top-right pixel is the north-east one. For example, the rect (0, 0,
                    // 1080, 1500) projects the points (0, 1500) and (1080, 0).
                    LatLng southWest = googleMap.getProjection().fromScreenLocation(new Point(rect.left, rect.bottom));
                    LatLng northEast = googleMap.getProjection().fromScreenLocation(new Point(rect.right, rect.top));
                    LatLonBounds bounds = new LatLonBounds(new LatLon(southWest.latitude, southWest.longitude),
                            new LatLon(northEast.latitude, northEast.longitude));
                    bookingMapFragment.dispatch(new BookingMap.Msg.OnSearchThisAreaClicked(bounds));
                }
                return;
            }
            default:
                bookingMapFragment.dispatch(BookingMap.Msg.OnFocusOnUserLocationClicked.INSTANCE);
                return;
        }
    }
}
