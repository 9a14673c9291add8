/*
 * Wraps the loading placeholder row of the time list, which has no child views to look up, so bind
 * only stores the view it is given and getRoot returns it.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_time_times_item_loading. */
public final class ItemBookingChooseTimeTimesItemLoadingBinding implements ViewBinding {
    private final View rootView;

    public ItemBookingChooseTimeTimesItemLoadingBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeTimesItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only when attachToParent is true, and that branch needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_booking_choose_time_times_item_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeTimesItemLoadingBinding bind(View view) {
        // Any View is accepted here; nothing is cast or checked.
        View rootView = view;
        return new ItemBookingChooseTimeTimesItemLoadingBinding(rootView);
    }
}
