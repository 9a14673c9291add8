/*
 * Binds a layout whose root is a MaterialCardView and exposes that same card twice, as getRoot and
 * as the card field. bind performs no child lookups, only a cast, so its only failure is a
 * ClassCastException for a root of another type. inflate creates the card detached and optionally
 * adds it to parent before binding.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_barber_any. */
public final class ItemBookingChooseBarberAnyBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final MaterialCardView card;

    public ItemBookingChooseBarberAnyBinding(MaterialCardView rootView, MaterialCardView card) {
        this.rootView = rootView;
        this.card = card;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemBookingChooseBarberAnyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_barber_any, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseBarberAnyBinding bind(View view) {
        MaterialCardView rootView = (MaterialCardView) view;
        // Passes the root for both arguments, so card and getRoot() refer to one object and any
        // change made through one shows through the other.
        return new ItemBookingChooseBarberAnyBinding(rootView, rootView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
