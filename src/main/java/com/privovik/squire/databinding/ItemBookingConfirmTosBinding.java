/*
 * Wraps the terms row of the confirmation screen, whose whole layout is a single TextView. bind
 * only casts the view, there are no child fields, and inflate passes its result through bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_tos. */
public final class ItemBookingConfirmTosBinding implements ViewBinding {
    /**
     * The text view is the root itself, so getRoot is how callers reach it.
     */
    private final TextView rootView;

    public ItemBookingConfirmTosBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmTosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_tos, parent, false);
        // Attaching needs a non-null parent; otherwise the row is returned unattached.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingConfirmTosBinding bind(View view) {
        // Throws ClassCastException if the layout root is not a TextView.
        return new ItemBookingConfirmTosBinding((TextView) view);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
