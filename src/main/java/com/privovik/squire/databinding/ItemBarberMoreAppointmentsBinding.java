/*
 * Binds a layout that is a single TextView: the root and messageTextView are the same object, so
 * bind has no children to look up.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_barber_more_appointments. */
public final class ItemBarberMoreAppointmentsBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView messageTextView;

    public ItemBarberMoreAppointmentsBinding(TextView rootView, TextView messageTextView) {
        this.rootView = rootView;
        this.messageTextView = messageTextView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * The inflated root is itself the TextView, so attaching it to parent adds the very view that
     * messageTextView refers to.
     */
    public static ItemBarberMoreAppointmentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_barber_more_appointments, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * No lookup by ID is made; the root is cast to TextView and reused, so bind cannot fail for a
     * missing child, only with ClassCastException if view is not a TextView.
     */
    public static ItemBarberMoreAppointmentsBinding bind(View view) {
        TextView rootView = (TextView) view;
        // Both fields point to one view, so text set through messageTextView shows on getRoot's
        // view as well.
        TextView messageTextView = rootView;
        return new ItemBarberMoreAppointmentsBinding(rootView, messageTextView);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
