/*
 * Binds the predefined tip layout, whose root is a MaterialCardView holding one percentage
 * TextView. bind requires that child, then casts the root and wraps both. There is no inflate
 * method, so callers inflate the layout themselves.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_cart_tip_predefined (the card is the root). */
public final class ItemBookingCartTipPredefinedBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final TextView percentage;

    public ItemBookingCartTipPredefinedBinding(MaterialCardView rootView, TextView percentage) {
        this.rootView = rootView;
        this.percentage = percentage;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemBookingCartTipPredefinedBinding bind(View view) {
        TextView percentage = ViewBindings.findChildViewById(view, R.id.percentage);
        if (percentage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.percentage));
        }
        // The cast comes after the child check, so a missing percentage view is reported before a
        // wrong root type would be.
        return new ItemBookingCartTipPredefinedBinding((MaterialCardView) view, percentage);
    }
}
