/*
 * Binds a calendar item whose root view is itself a BookingChooseTimeCalendarWidget, so the
 * binding exposes only that widget and does no child lookups. inflate builds the view and hands it
 * to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui.BookingChooseTimeCalendarWidget;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_time_calendar. */
public final class ItemBookingChooseTimeCalendarBinding implements ViewBinding {
    private final BookingChooseTimeCalendarWidget rootView;

    public ItemBookingChooseTimeCalendarBinding(BookingChooseTimeCalendarWidget rootView) {
        this.rootView = rootView;
    }

    @Override
    public BookingChooseTimeCalendarWidget getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_time_calendar, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeCalendarBinding bind(View view) {
        // The cast is the only validation; a view of any other type throws ClassCastException
        // before a binding exists.
        BookingChooseTimeCalendarWidget rootView = (BookingChooseTimeCalendarWidget) view;
        return new ItemBookingChooseTimeCalendarBinding(rootView);
    }
}
