/*
 * Wraps the add-to-calendar row, whose root is a single TextView. inflate casts the inflated root
 * directly, with no separate bind step.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_thank_you_add_to_calendar: the row is its text. */
public final class ItemBookingThankYouAddToCalendarBinding implements ViewBinding {
    private final TextView rootView;

    public ItemBookingThankYouAddToCalendarBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Parent is used for layout params, and the root is added to it only when attachToParent is
     * true.
     */
    public static ItemBookingThankYouAddToCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_thank_you_add_to_calendar, parent, false);
        if (attachToParent) parent.addView(root);
        // Throws ClassCastException if the layout root is not a TextView; by then the row has
        // already been attached when attachToParent is true.
        return new ItemBookingThankYouAddToCalendarBinding((TextView) root);
    }
}
