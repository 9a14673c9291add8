/*
 * Binds a ConstraintLayout cell that contains an ImageView and a SquireShimmerLayout, found by ID
 * once so they can be reused. inflate produces a detached root, optionally attaches it, and passes
 * it to bind. bind checks image first and imageShimmerLayout second, so when both are missing the
 * error names image. The finished binding keeps the root and both children as final fields.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_about_location_photo_cell. */
public final class ItemBookingAboutLocationPhotoCellBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView image;
    public final SquireShimmerLayout imageShimmerLayout;

    public ItemBookingAboutLocationPhotoCellBinding(ConstraintLayout rootView, ImageView image, SquireShimmerLayout imageShimmerLayout) {
        this.rootView = rootView;
        this.image = image;
        this.imageShimmerLayout = imageShimmerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView is called on it.
     */
    public static ItemBookingAboutLocationPhotoCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_about_location_photo_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingAboutLocationPhotoCellBinding bind(View view) {
        // A root of any other type fails here with ClassCastException before any child lookup
        // runs.
        ConstraintLayout rootView = (ConstraintLayout) view;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) throw missing(view, R.id.image);
        // Checked after image. Each lookup throws on its own, so a layout that matches only partly
        // never yields a binding with null fields.
        SquireShimmerLayout imageShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.imageShimmerLayout);
        if (imageShimmerLayout == null) throw missing(view, R.id.imageShimmerLayout);
        return new ItemBookingAboutLocationPhotoCellBinding(rootView, image, imageShimmerLayout);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
