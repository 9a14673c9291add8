/*
 * Binds a merge-style predefined tip layout whose only required view, tip_v2_percentage, goes
 * directly inside a caller's parent. inflate attaches into that parent and then binds against it,
 * so getRoot returns the parent. bind can also be called on a parent that already holds the views.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_v2_tip_predefined (a merge layout: its views go straight into the parent). */
public final class ItemBookingCartV2TipPredefinedBinding implements ViewBinding {
    private final View rootView;
    public final TextView percentage;

    public ItemBookingCartV2TipPredefinedBinding(View rootView, TextView percentage) {
        this.rootView = rootView;
        this.percentage = percentage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBookingCartV2TipPredefinedBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.item_booking_cart_v2_tip_predefined, parent);
        return bind(parent);
    }

    public static ItemBookingCartV2TipPredefinedBinding bind(View view) {
        // The custom tip layout uses the same tip_v2_percentage ID, so if both are inflated into
        // one parent this lookup returns whichever copy it reaches first.
        TextView percentage = ViewBindings.findChildViewById(view, R.id.tip_v2_percentage);
        if (percentage == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tip_v2_percentage));
        return new ItemBookingCartV2TipPredefinedBinding(view, percentage);
    }
}
