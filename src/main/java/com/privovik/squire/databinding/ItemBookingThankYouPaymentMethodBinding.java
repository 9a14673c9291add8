/*
 * Holds the views of a payment-method row on the thank-you screen: the constructor stores the
 * views it is given and getRoot returns the ConstraintLayout passed last.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_booking_thank_you_payment_method. */
public final class ItemBookingThankYouPaymentMethodBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView status;
    public final TextView title;

    /**
     * The root is the last argument, unlike the other bindings, and nothing is checked, so each
     * field is whatever the caller passes.
     */
    public ItemBookingThankYouPaymentMethodBinding(ImageView icon, TextView status, TextView title, ConstraintLayout rootView) {
        this.icon = icon;
        this.status = status;
        this.title = title;
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
