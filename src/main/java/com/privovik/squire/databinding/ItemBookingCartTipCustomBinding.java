/*
 * Binds the custom tip layout by looking up five views by their tip_ IDs and storing them in
 * fields in constructor order. bind hands each lookup to the generic find helper. find's type
 * parameter is inferred from the constructor parameter it feeds, so no explicit casts appear.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/**
 * View binding of R.layout.item_booking_cart_tip_custom, under the field names the custom tip view
 * reads: b confirm, c currency symbol, d amount input, e percentage, f the "custom" label.
 */
public final class ItemBookingCartTipCustomBinding implements ViewBinding {
    private final View rootView;
    public final View b;
    public final TextView c;
    public final EditText d;
    public final TextView e;
    public final TextView f;

    public ItemBookingCartTipCustomBinding(View rootView, View b, TextView c, EditText d, TextView e, TextView f) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingCartTipCustomBinding bind(View view) {
        // Arguments are evaluated left to right, so a layout missing several IDs reports
        // tip_confirm first. A view of the wrong type surfaces here as a ClassCastException,
        // because the inferred cast happens when find returns to this call.
        return new ItemBookingCartTipCustomBinding(view, find(view, R.id.tip_confirm), find(view, R.id.tip_currency),
                find(view, R.id.tip_input), find(view, R.id.tip_percentage), find(view, R.id.tip_custom_label));
    }

    /**
     * Returns the child only when it is non-null, so every field of the binding is non-null.
     */
    private static <T extends View> T find(View view, int id) {
        T found = ViewBindings.findChildViewById(view, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
