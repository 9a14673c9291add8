/*
 * Binds the calendar loading item, whose root is a SquireShimmerLayout. bind only casts that root;
 * it looks up no children.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_choose_time_calendar_loading. */
public final class ItemBookingChooseTimeCalendarLoadingBinding implements ViewBinding {
    private final SquireShimmerLayout rootView;
    /**
     * Always the same object as rootView, because the constructor assigns the root to both fields.
     */
    public final SquireShimmerLayout shimmerLayout;

    public ItemBookingChooseTimeCalendarLoadingBinding(SquireShimmerLayout rootView) {
        this.rootView = rootView;
        // Aliases the root instead of searching for a child, so no missing-view check is needed.
        this.shimmerLayout = rootView;
    }

    @Override
    public SquireShimmerLayout getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeCalendarLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_time_calendar_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeCalendarLoadingBinding bind(View view) {
        SquireShimmerLayout rootView = (SquireShimmerLayout) view;
        return new ItemBookingChooseTimeCalendarLoadingBinding(rootView);
    }
}
