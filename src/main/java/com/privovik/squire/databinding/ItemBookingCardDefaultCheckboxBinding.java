/*
 * Binds a layout whose root is itself a CheckBox, so there are no child lookups: bind just casts
 * the view and wraps it. inflate creates the CheckBox detached, adds it to parent when asked, and
 * returns the wrapper. getRoot hands back that same CheckBox.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_card_default_checkbox. */
public final class ItemBookingCardDefaultCheckboxBinding implements ViewBinding {
    private final CheckBox rootView;

    public ItemBookingCardDefaultCheckboxBinding(CheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    public CheckBox getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, the CheckBox is appended to the end of parent's children through
     * addView.
     */
    public static ItemBookingCardDefaultCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_card_default_checkbox, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingCardDefaultCheckboxBinding bind(View view) {
        // Throws ClassCastException, not NullPointerException, when handed a view that is not a
        // CheckBox.
        return new ItemBookingCardDefaultCheckboxBinding((CheckBox) view);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
