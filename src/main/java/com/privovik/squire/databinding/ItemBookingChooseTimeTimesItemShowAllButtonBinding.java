/*
 * Wraps the show-all row of the time list, keeping its root as a plain View and one required text
 * child. inflate creates the row with parent's layout params and delegates to bind. bind fails
 * with a NullPointerException naming the text ID if that child is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_choose_time_times_item_show_all_button. */
public final class ItemBookingChooseTimeTimesItemShowAllButtonBinding implements ViewBinding {
    private final View rootView;
    /**
     * Non-null after bind, since bind throws before constructing when the lookup fails.
     */
    public final TextView text;

    public ItemBookingChooseTimeTimesItemShowAllButtonBinding(View rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingChooseTimeTimesItemShowAllButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_choose_time_times_item_show_all_button, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingChooseTimeTimesItemShowAllButtonBinding bind(View view) {
        View rootView = view;
        // Yields null when no view with this ID is found under the root, which the next line turns
        // into an exception. A view of another type at this ID would instead fail with
        // ClassCastException on assignment.
        TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
        if (text == null) throw missing(view, R.id.text);
        return new ItemBookingChooseTimeTimesItemShowAllButtonBinding(rootView, text);
    }

    /**
     * Only reached on the failure path, so the resource-name lookup costs nothing when the child
     * exists.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
