/*
 * Gives typed access to a location list item rooted in a LinearLayout: a thumbnail image plus six
 * text views for the shop's name, alias, address, distance, location info and directions. bind is
 * the only place that fills the binding, and inflate just creates the tree and delegates to it.
 * Every lookup is mandatory, so a layout that drops any of these ids makes bind throw instead of
 * returning a partly filled binding.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_location. */
public final class ItemBookingChooseLocationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView shopThumbnail;
    public final TextView shopName;
    public final TextView shopAlias;
    public final TextView shopAddress;
    public final TextView shopDistance;
    public final TextView locationInfo;
    public final TextView shopDirections;

    public ItemBookingChooseLocationBinding(LinearLayout rootView, ImageView shopThumbnail, TextView shopName, TextView shopAlias, TextView shopAddress, TextView shopDistance, TextView locationInfo, TextView shopDirections) {
        this.rootView = rootView;
        this.shopThumbnail = shopThumbnail;
        this.shopName = shopName;
        this.shopAlias = shopAlias;
        this.shopAddress = shopAddress;
        this.shopDistance = shopDistance;
        this.locationInfo = locationInfo;
        this.shopDirections = shopDirections;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseLocationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params for
        // that parent type without adding it. The root is added on the next line only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_booking_choose_location, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseLocationBinding bind(View view) {
        // Throws ClassCastException if the view handed in is not a LinearLayout root, for example
        // a child of this item or the root of another item's layout.
        LinearLayout rootView = (LinearLayout) view;
        // Lookups search the root's children and their subtrees, one id at a time in field order.
        // The first id that is not found stops the method, and its resource name goes into the
        // message.
        ImageView shopThumbnail = ViewBindings.findChildViewById(rootView, R.id.shopThumbnail);
        if (shopThumbnail == null) throw missing(view, R.id.shopThumbnail);
        TextView shopName = ViewBindings.findChildViewById(rootView, R.id.shopName);
        if (shopName == null) throw missing(view, R.id.shopName);
        TextView shopAlias = ViewBindings.findChildViewById(rootView, R.id.shopAlias);
        if (shopAlias == null) throw missing(view, R.id.shopAlias);
        TextView shopAddress = ViewBindings.findChildViewById(rootView, R.id.shopAddress);
        if (shopAddress == null) throw missing(view, R.id.shopAddress);
        TextView shopDistance = ViewBindings.findChildViewById(rootView, R.id.shopDistance);
        if (shopDistance == null) throw missing(view, R.id.shopDistance);
        TextView locationInfo = ViewBindings.findChildViewById(rootView, R.id.locationInfo);
        if (locationInfo == null) throw missing(view, R.id.locationInfo);
        TextView shopDirections = ViewBindings.findChildViewById(rootView, R.id.shopDirections);
        if (shopDirections == null) throw missing(view, R.id.shopDirections);
        return new ItemBookingChooseLocationBinding(rootView, shopThumbnail, shopName, shopAlias, shopAddress, shopDistance, locationInfo, shopDirections);
    }

    /**
     * Shared by every failed lookup above; the resource name makes the missing id readable in a
     * crash log.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
