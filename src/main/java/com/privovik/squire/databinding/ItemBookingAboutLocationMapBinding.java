/*
 * Wraps a FrameLayout layout whose single required child is a second FrameLayout, exposed as
 * rootMapFragmentView. inflate creates the tree detached and optionally adds it to the parent.
 * bind then checks for the child and returns a binding that holds both frames.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_about_location_map. */
public final class ItemBookingAboutLocationMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout rootMapFragmentView;

    public ItemBookingAboutLocationMapBinding(FrameLayout rootView, FrameLayout rootMapFragmentView) {
        this.rootView = rootView;
        this.rootMapFragmentView = rootMapFragmentView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingAboutLocationMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and calling addView afterwards keeps the returned view
        // equal to the layout root in both cases.
        View root = inflater.inflate(R.layout.item_booking_about_location_map, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingAboutLocationMapBinding bind(View view) {
        FrameLayout rootView = (FrameLayout) view;
        FrameLayout rootMapFragmentView = ViewBindings.findChildViewById(rootView, R.id.rootMapFragmentView);
        // A null result means the layout lacks this child ID, and binding aborts before any field
        // is set.
        if (rootMapFragmentView == null) throw missing(view, R.id.rootMapFragmentView);
        return new ItemBookingAboutLocationMapBinding(rootView, rootMapFragmentView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
