/*
 * Shares one focus-change listener across many input widgets. The int type given at construction
 * says what the Object target is, and onFocusChange casts the target to that type and forwards the
 * focus flag. The tip views and the Stripe card fields delegate to their own static handlers,
 * while the Squire inputs turn focus into a state object. The cast happens at each event, so a
 * type code paired with the wrong target throws ClassCastException only when focus first changes.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view;

import android.view.View;

import com.privovik.squireui.globalerror.DispatchRunnable;
import com.privovik.squireui.inputs.PhoneInput;
import com.privovik.squireui.inputs.SquireInput;
import com.privovik.squireui.widgets.search.SquireSearchInput;
import com.google.android.material.textfield.d_2;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CountryTextInputLayout;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import dv.w_2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TipViewFocusListener implements View.OnFocusChangeListener {
    // Selects which kind of view the target is and how its focus change is handled
    public final int type;

    public final Object target;

    /**
     * Type and target must match the pairing used in onFocusChange, and nothing checks them here.
     */
    public TipViewFocusListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        SquireInput.State state;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                CartV2CustomTipView.handleFocusChange((CartV2CustomTipView) target, hasFocus);
                return;
            case 1:
                CustomTipView.handleFocusChange((CustomTipView) target, hasFocus);
                return;
            // The phone input ignores hasFocus and posts a DispatchRunnable with code 1, so that
            // work runs later on the view's message queue rather than inside this callback.
            case 2:
                PhoneInput phoneInput = (PhoneInput) target;
                int defaultValue = PhoneInput.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(phoneInput, "this$0");
                phoneInput.post(new DispatchRunnable(phoneInput, 1));
                return;
            case 3:
                SquireInput squireInput = (SquireInput) target;
                int unset = SquireInput.UNSET;
                Intrinsics.checkNotNullParameter(squireInput, "this$0");
                // Gaining focus selects Focused and losing it selects Idle, so only these two
                // states are reached from here.
                if (hasFocus) {
                    state = SquireInput.State.Focused.instance;
                } else {
                    state = SquireInput.State.Idle.instance;
                }
                squireInput.setState(state);
                return;
            case 4:
                SquireSearchInput squireSearchInput = (SquireSearchInput) target;
                int defaultFlag = SquireSearchInput.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(squireSearchInput, "this$0");
                // A new State is built on every change, wrapping only the focus flag.
                squireSearchInput.setState(new SquireSearchInput.State(hasFocus));
                return;
            case 5:
                com.google.android.material.textfield.b_2 textFieldHelper = (com.google.android.material.textfield.b_2) target;
                // Unlike the other cases, hasFocus is not used here: the value passed to t comes
                // from the target's own u().
                textFieldHelper.t(textFieldHelper.u());
                return;
            case 6:
                d_2 focusHelper = (d_2) target;
                // The flag is stored in l before q runs, so q sees the new focus. On focus loss,
                // t(false) is called and m is cleared, while gaining focus does nothing more.
                focusHelper.l = hasFocus;
                focusHelper.q();
                if (!hasFocus) {
                    focusHelper.t(false);
                    focusHelper.m = false;
                    return;
                }
                return;
            case 7:
                // Cases 7 to 9 pass the target and the flag straight to the Stripe views' static
                // handlers.
                CardNumberEditText.e((CardNumberEditText) target, hasFocus);
                return;
            case 8:
                CountryTextInputLayout.y((CountryTextInputLayout) target, hasFocus);
                return;
            case 9:
                CvcEditText.e((CvcEditText) target, hasFocus);
                return;
            case 10:
                ExpiryDateEditText expiryDateEditText = (ExpiryDateEditText) target;
                w_2[] properties = ExpiryDateEditText.r0;
                Intrinsics.checkNotNullParameter(expiryDateEditText, "this$0");
                // The error is turned on only when focus is lost, the text is non-empty and n0 is
                // false. For example, leaving the field with text in it while n0 is false shows
                // the error, while leaving it empty changes nothing.
                if (!hasFocus) {
                    CharSequence text = expiryDateEditText.getText();
                    if (!(text == null || text.length() == 0) && !expiryDateEditText.n0) {
                        expiryDateEditText.setShouldShowError(true);
                        return;
                    }
                    return;
                }
                return;
            // Any type above 10, not only 11, treats the target as a StripeEditText.
            default:
                StripeEditText stripeEditText = (StripeEditText) target;
                int stripeConstant = StripeEditText.l0;
                Intrinsics.checkNotNullParameter(stripeEditText, "this$0");
                // Each listener in the j0_3 list is told first, in list order, and the single k0
                // listener, if set, is told last. They all receive the original view, not the
                // target.
                for (View.OnFocusChangeListener onFocusChangeListener : (ArrayList<View.OnFocusChangeListener>) stripeEditText.j0_3) {
                    onFocusChangeListener.onFocusChange(view, hasFocus);
                }
                View.OnFocusChangeListener externalListener = stripeEditText.k0;
                if (externalListener != null) {
                    externalListener.onFocusChange(view, hasFocus);
                    return;
                }
                return;
        }
    }
}
