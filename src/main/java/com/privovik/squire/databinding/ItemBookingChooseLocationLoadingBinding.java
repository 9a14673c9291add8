/*
 * Binds the loading placeholder for a location item: a FrameLayout root that contains a
 * ShimmerFrameLayout. inflate builds the tree and hands it to bind. bind casts the root and
 * requires the shimmer child, throwing a NullPointerException that names the id if the child is
 * absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_location_loading. */
public final class ItemBookingChooseLocationLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmer;

    public ItemBookingChooseLocationLoadingBinding(FrameLayout rootView, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseLocationLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is never attached during inflation. When attachToParent is true it is added on
        // the next line, so parent cannot be null in that case.
        View root = inflater.inflate(R.layout.item_booking_choose_location_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseLocationLoadingBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // The search covers only the root's descendants, so the shimmer must sit below the
        // FrameLayout, not be the root itself.
        ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw missing(view, R.id.shimmer);
        return new ItemBookingChooseLocationLoadingBinding(rootView, shimmer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
