/*
 * Gives typed access to an Instagram info cell whose root is a FrameLayout holding a shimmer
 * container and an image. inflate only builds the view tree and passes it to bind. bind casts the
 * root, looks up each required child by id, and throws a NullPointerException naming the first id
 * it cannot find. The constructor stores what bind found and does no checks of its own.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_choose_barber_instagram_info_cell. */
public final class ItemBookingChooseBarberInstagramInfoCellBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SquireShimmerLayout imageShimmerLayout;
    public final ImageView image;

    public ItemBookingChooseBarberInstagramInfoCellBinding(FrameLayout rootView, SquireShimmerLayout imageShimmerLayout, ImageView image) {
        this.rootView = rootView;
        this.imageShimmerLayout = imageShimmerLayout;
        this.image = image;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseBarberInstagramInfoCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, since attach
        // is false here. The next line adds the root itself when asked, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_booking_choose_barber_instagram_info_cell, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseBarberInstagramInfoCellBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        SquireShimmerLayout imageShimmerLayout = ViewBindings.findChildViewById(rootView, R.id.imageShimmerLayout);
        if (imageShimmerLayout == null) throw missing(view, R.id.imageShimmerLayout);
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image == null) throw missing(view, R.id.image);
        return new ItemBookingChooseBarberInstagramInfoCellBinding(rootView, imageShimmerLayout, image);
    }

    /**
     * Only builds the exception, and each caller throws it. getResourceName throws
     * Resources.NotFoundException instead if the id is unknown to the view's resources.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
