/*
 * Wraps the add-code row of the confirmation summary, which exposes one required text view under a
 * plain View root. inflate creates the row and delegates to bind, which throws a
 * NullPointerException naming the addCode ID if it is absent.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_summary_add_code. */
public final class ItemBookingConfirmSummaryAddCodeBinding implements ViewBinding {
    private final View rootView;
    /**
     * Non-null after bind, since bind throws before constructing otherwise.
     */
    public final TextView addCode;

    public ItemBookingConfirmSummaryAddCodeBinding(View rootView, TextView addCode) {
        this.rootView = rootView;
        this.addCode = addCode;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingConfirmSummaryAddCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_summary_add_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Only one lookup is made, so any failure names the addCode ID.
     */
    public static ItemBookingConfirmSummaryAddCodeBinding bind(View view) {
        // Must be a TextView; another view type at this ID fails with ClassCastException on
        // assignment.
        TextView addCode = ViewBindings.findChildViewById(view, R.id.addCode);
        if (addCode == null) throw missing(view, R.id.addCode);
        return new ItemBookingConfirmSummaryAddCodeBinding(view, addCode);
    }

    /**
     * Builds the error from the resource name of the ID so the message shows which child is
     * missing.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
