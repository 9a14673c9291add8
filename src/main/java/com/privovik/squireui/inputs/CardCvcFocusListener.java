/*
 * Reacts to a card field gaining focus by removing the expiry field's focus listener and adding a
 * one-time layout listener to the card widget. That listener receives the widget, the CVC code,
 * the card input and the postal field. Losing focus does nothing beyond the null checks.
 */
package com.privovik.squireui.inputs;

import android.view.View;

import com.stripe.android.view.CardInputWidget;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PostalCodeEditText;
import com.stripe.android.view.StripeEditText;

import kotlin.jvm.internal.Intrinsics;

public final class CardCvcFocusListener implements View.OnFocusChangeListener{

    public final ExpiryDateEditText expiryInput;
    public final CardInputWidget cardWidget;
    public final String cvcCode;
    public final SquireCardInput cardInput;
    public final PostalCodeEditText postalInput;
    public CardCvcFocusListener(ExpiryDateEditText expiryInput, CardInputWidget cardWidget, String cvcCode, SquireCardInput cardInput, PostalCodeEditText postalInput) {

        this.expiryInput = expiryInput;
        this.cardWidget = cardWidget;
        this.cvcCode = cvcCode;
        this.cardInput = cardInput;
        this.postalInput = postalInput;
    }
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        CardInputWidget widget = this.cardWidget;
        // The widget, CVC code and card input are checked for null on every focus change,
        // including when focus is lost, and a null throws NullPointerException.
        Intrinsics.checkNotNullParameter(widget, "$this_apply");

        String cvc = this.cvcCode;
        Intrinsics.checkNotNullParameter(cvc, "$cvcCode");
        SquireCardInput input = this.cardInput;
        Intrinsics.checkNotNullParameter(input, "this$0");
        if (hasFocus) {
            StripeEditText expiry = this.expiryInput;
            if (expiry != null) {
                // A null expiry field is skipped; otherwise its focus listener is cleared.
                expiry.setOnFocusChangeListener(null);
            }

            PostalCodeEditText postal = this.postalInput;
            // The work is deferred until the widget's next layout pass; the postal field is passed
            // on without a null check.
            View.OnLayoutChangeListener layoutListener = new SquireCardInput$setCardValue$1$action$1$invoke$lambda$2$$inlined$doOnNextLayout$1(widget, cvc, input, postal);
            widget.addOnLayoutChangeListener(layoutListener);
        }
    }


}
