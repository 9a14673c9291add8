/*
 * Wraps an inflated time-slot button row whose root is a FrameLayout and exposes its background,
 * icon and text children as fields. inflate builds the row from its layout resource and hands it
 * to bind. bind casts the root, looks up each required child by ID, and throws through missing as
 * soon as one is absent. Only when every child is found does it call the constructor.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_time_times_item_button. */
public final class ItemBookingChooseTimeTimesItemButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Same FrameLayout as rootView, because the constructor assigns both fields from one argument.
     */
    public final FrameLayout button;
    public final View background;
    public final ImageView icon;
    public final TextView text;

    public ItemBookingChooseTimeTimesItemButtonBinding(FrameLayout rootView, View background, ImageView icon, TextView text) {
        this.rootView = rootView;
        this.button = rootView;
        this.background = background;
        this.icon = icon;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeTimesItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. Attaching happens on the next line only when asked, and that branch needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_booking_choose_time_times_item_button, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeTimesItemButtonBinding bind(View view) {
        // Throws ClassCastException if the layout's root is not a FrameLayout, before any child
        // lookup.
        FrameLayout rootView = (FrameLayout) view;
        // Lookups run in the order background, icon, text. The first absent one aborts bind, so
        // later IDs are never checked.
        View background = ViewBindings.findChildViewById(rootView, R.id.background);
        if (background == null) throw missing(view, R.id.background);
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        if (icon == null) throw missing(view, R.id.icon);
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) throw missing(view, R.id.text);
        return new ItemBookingChooseTimeTimesItemButtonBinding(rootView, background, icon, text);
    }

    /**
     * Returns the exception instead of throwing it, so call sites read throw missing(...). The
     * message uses the resource name of the ID, which tells which child the layout lacks.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
