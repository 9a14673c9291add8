/*
 * Binds the v2 cart row layout: a title TextView and a value TextView under a root typed as View.
 * bind is the only entry point; it expects an inflated root and resolves title before value. The
 * resulting binding type also serves as the time row inside ItemBookingCartV2AppointmentBinding.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_v2_row_title_value. */
public final class ItemBookingCartV2RowTitleValueBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.TextView title;
    public final android.widget.TextView value;

    public ItemBookingCartV2RowTitleValueBinding(View rootView, android.widget.TextView title, android.widget.TextView value) {
        this.rootView = rootView;
        this.title = title;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingCartV2RowTitleValueBinding bind(View view) {
        android.widget.TextView title = ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) throw missing(view, R.id.title);
        android.widget.TextView value = ViewBindings.findChildViewById(view, R.id.value);
        // Reached only when title was found, so a layout missing both IDs reports title.
        if (value == null) throw missing(view, R.id.value);
        return new ItemBookingCartV2RowTitleValueBinding(view, title, value);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
