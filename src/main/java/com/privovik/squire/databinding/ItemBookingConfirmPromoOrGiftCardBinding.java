/*
 * Wraps a two-column row on the confirmation screen holding a left and a right text view under a
 * plain View root. bind looks up leftTextView and then rightTextView, throwing through missing at
 * the first one absent, and builds the binding only when both are found. inflate creates the row
 * and delegates to bind.
 */
package com.privovik.squire.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.privovik.squirecutzconnect.R;

/** View binding of R.layout.item_booking_confirm_promo_or_gift_card. */
public final class ItemBookingConfirmPromoOrGiftCardBinding implements ViewBinding {
    private final View rootView;
    /**
     * Non-null after bind, since a failed lookup throws before the constructor runs.
     */
    public final TextView leftTextView;
    public final TextView rightTextView;

    public ItemBookingConfirmPromoOrGiftCardBinding(View rootView, TextView leftTextView, TextView rightTextView) {
        this.rootView = rootView;
        this.leftTextView = leftTextView;
        this.rightTextView = rightTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Attaching requires a non-null parent; with attachToParent false the row is returned
     * unattached for the caller to add.
     */
    public static ItemBookingConfirmPromoOrGiftCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_booking_confirm_promo_or_gift_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemBookingConfirmPromoOrGiftCardBinding bind(View view) {
        TextView leftTextView = ViewBindings.findChildViewById(view, R.id.leftTextView);
        if (leftTextView == null) throw missing(view, R.id.leftTextView);
        // Only reached once leftTextView was found, so when both are absent the error names
        // leftTextView.
        TextView rightTextView = ViewBindings.findChildViewById(view, R.id.rightTextView);
        if (rightTextView == null) throw missing(view, R.id.rightTextView);
        return new ItemBookingConfirmPromoOrGiftCardBinding(view, leftTextView, rightTextView);
    }

    /**
     * The message carries the resource name of the failing ID, so it names the child that was not
     * found.
     */
    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
