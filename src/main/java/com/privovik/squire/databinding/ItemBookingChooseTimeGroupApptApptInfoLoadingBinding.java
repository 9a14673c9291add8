/*
 * Binds the loading placeholder for group appointment info, whose root is a SquireShimmerLayout.
 * inflate builds the view and hands it to bind, which only casts the root.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_choose_time_group_appt_appt_info_loading. */
public final class ItemBookingChooseTimeGroupApptApptInfoLoadingBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;

    public ItemBookingChooseTimeGroupApptApptInfoLoadingBinding(SquireShimmerLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeGroupApptApptInfoLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_time_group_appt_appt_info_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeGroupApptApptInfoLoadingBinding bind(View view) {
        // A view that is not a SquireShimmerLayout fails here with ClassCastException; no child
        // ids are required.
        SquireShimmerLayout rootView = (SquireShimmerLayout) view;
        return new ItemBookingChooseTimeGroupApptApptInfoLoadingBinding(rootView);
    }
}
