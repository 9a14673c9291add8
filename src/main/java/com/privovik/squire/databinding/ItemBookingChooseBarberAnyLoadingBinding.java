/*
 * Binds a loading placeholder layout: a FrameLayout root holding one SquireShimmerLayout. inflate
 * builds the tree detached, adds it to parent only on request, and calls bind. bind casts the
 * root, finds the shimmer by ID, and throws a NullPointerException naming the ID if it is missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_choose_barber_any_loading. */
public final class ItemBookingChooseBarberAnyLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SquireShimmerLayout shimmer;

    public ItemBookingChooseBarberAnyLoadingBinding(FrameLayout rootView, SquireShimmerLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The binding wraps the inflated root, not parent, whatever the value of attachToParent.
     */
    public static ItemBookingChooseBarberAnyLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_barber_any_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseBarberAnyLoadingBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        // The lookup does not match the root itself, so the shimmer must sit beneath the
        // FrameLayout rather than be the root.
        SquireShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
        if (shimmer == null) throw missing(view, R.id.shimmer);
        return new ItemBookingChooseBarberAnyLoadingBinding(rootView, shimmer);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
