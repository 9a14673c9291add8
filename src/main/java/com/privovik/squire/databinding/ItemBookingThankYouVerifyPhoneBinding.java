/*
 * Holds the views of the verify-phone card: a MaterialCardView root plus a PrimaryButton and a
 * TextView, all supplied to the constructor and exposed as final fields. getRoot returns the card
 * itself and narrows the ViewBinding return type to MaterialCardView, so callers need no cast.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.privovik.squireui.buttons.PrimaryButton;

/** View binding of R.layout.item_booking_thank_you_verify_phone. */
public final class ItemBookingThankYouVerifyPhoneBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final PrimaryButton verifyPhoneCardSendButton;
    public final TextView verifyPhoneCardText;

    public ItemBookingThankYouVerifyPhoneBinding(MaterialCardView rootView, PrimaryButton verifyPhoneCardSendButton, TextView verifyPhoneCardText) {
        this.rootView = rootView;
        this.verifyPhoneCardSendButton = verifyPhoneCardSendButton;
        this.verifyPhoneCardText = verifyPhoneCardText;
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
