/*
 * Binds a date header for group appointments: a shimmer layout plus date and description text
 * views under a root kept as a plain View. inflate creates the tree and delegates to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.SquireShimmerLayout;

/** View binding of R.layout.item_booking_choose_time_group_appt_date_header. */
public final class ItemBookingChooseTimeGroupApptDateHeaderBinding implements ViewBinding {
    private final View rootView;
    public final SquireShimmerLayout dateShimmer;
    public final TextView date;
    public final TextView description;

    public ItemBookingChooseTimeGroupApptDateHeaderBinding(View rootView, SquireShimmerLayout dateShimmer, TextView date, TextView description) {
        this.rootView = rootView;
        this.dateShimmer = dateShimmer;
        this.date = date;
        this.description = description;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeGroupApptDateHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater only borrows the parent's layout params; the root is
        // added afterwards when requested, so parent cannot be null then.
        View root = inflater.inflate(R.layout.item_booking_choose_time_group_appt_date_header, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeGroupApptDateHeaderBinding bind(View view) {
        // No cast is made, so the binding takes any view. The three lookups still require the
        // given view to contain every one of these ids below it.
        View rootView = view;
        SquireShimmerLayout dateShimmer = ViewBindings.findChildViewById(rootView, R.id.dateShimmer);
        if (dateShimmer == null) throw missing(view, R.id.dateShimmer);
        TextView date = ViewBindings.findChildViewById(rootView, R.id.date);
        if (date == null) throw missing(view, R.id.date);
        TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
        if (description == null) throw missing(view, R.id.description);
        return new ItemBookingChooseTimeGroupApptDateHeaderBinding(rootView, dateShimmer, date, description);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
