/*
 * Binds a row of two buttons, nearby and search, each wrapped in its own ShimmerFrameLayout inside
 * a LinearLayout root. inflate builds the tree and passes it to bind. bind resolves the four
 * children by id in field order and throws a NullPointerException naming the first one missing.
 * Each button and its shimmer wrapper are separate fields, so callers reach the wrapper and the
 * button inside it independently.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.OutlineButton;

/** View binding of R.layout.item_booking_choose_location_nearby_search. */
public final class ItemBookingChooseLocationNearbySearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ShimmerFrameLayout nearbyButtonLayout;
    public final OutlineButton nearby;
    public final ShimmerFrameLayout searchButtonLayout;
    public final OutlineButton search;

    public ItemBookingChooseLocationNearbySearchBinding(LinearLayout rootView, ShimmerFrameLayout nearbyButtonLayout, OutlineButton nearby, ShimmerFrameLayout searchButtonLayout, OutlineButton search) {
        this.rootView = rootView;
        this.nearbyButtonLayout = nearbyButtonLayout;
        this.nearby = nearby;
        this.searchButtonLayout = searchButtonLayout;
        this.search = search;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseLocationNearbySearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row layout params for that
        // parent. The optional addView that follows requires a non-null parent.
        View root = inflater.inflate(R.layout.item_booking_choose_location_nearby_search, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseLocationNearbySearchBinding bind(View view) {
        LinearLayout rootView = (LinearLayout) view;
        // Wrappers and buttons are all looked up from the root, so a button is found even when it
        // sits inside its shimmer wrapper.
        ShimmerFrameLayout nearbyButtonLayout = ViewBindings.findChildViewById(rootView, R.id.nearbyButtonLayout);
        if (nearbyButtonLayout == null) throw missing(view, R.id.nearbyButtonLayout);
        OutlineButton nearby = ViewBindings.findChildViewById(rootView, R.id.nearby);
        if (nearby == null) throw missing(view, R.id.nearby);
        ShimmerFrameLayout searchButtonLayout = ViewBindings.findChildViewById(rootView, R.id.searchButtonLayout);
        if (searchButtonLayout == null) throw missing(view, R.id.searchButtonLayout);
        OutlineButton search = ViewBindings.findChildViewById(rootView, R.id.search);
        if (search == null) throw missing(view, R.id.search);
        // Reached only when all four lookups succeeded, so none of the public fields is ever null.
        return new ItemBookingChooseLocationNearbySearchBinding(rootView, nearbyButtonLayout, nearby, searchButtonLayout, search);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
