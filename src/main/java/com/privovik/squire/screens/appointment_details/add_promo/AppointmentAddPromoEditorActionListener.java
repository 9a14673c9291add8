/*
 * Handles keyboard editor actions for several unrelated screens through one class: the constructor
 * pairs an owner object with an integer, and onEditorAction casts the owner to the type that
 * integer implies before reacting. Most branches act only on the DONE action, by dispatching a
 * message, calling a screen method or clicking a button in code, and then return true. The search
 * branch instead reacts to the search action or search key and returns false whatever happens. The
 * integer and the owner's type must agree, or the first editor action fails with
 * ClassCastException.
 */
package com.privovik.squire.screens.appointment_details.add_promo;

import android.view.KeyEvent;
import android.widget.TextView;

import com.privovik.squire.databinding.FragmentBookingChooseBarberUnlockBinding;
import com.privovik.squire.databinding.FragmentBookingPromoCodeBinding;
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2Fragment;
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartV2CustomTipView;
import com.privovik.squire.screens.booking_flow_v3.cart.view.CustomTipView;
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlockFragment;
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCodeFragment;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessional;
import com.privovik.squire.screens.home.personalapp.search.list.SearchForProfessionalFragment;
import com.privovik.squireui.inputs.LabeledInputCard;

import kotlin.jvm.internal.Intrinsics;

import wu.a_2;

/* Shared editor action handler; actionId selects the screen it serves.
   Action 6 is IME_ACTION_DONE, 3 is IME_ACTION_SEARCH, key code 84 is KEYCODE_SEARCH. */
public final class AppointmentAddPromoEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Values 0 to 6 each pick a screen; any other value treats the target as a labeled input card.
     */
    public final int actionId;
    /**
     * Held as Object because its type differs per branch; the cast happens on every call, not at
     * construction, so a wrong pairing only shows up when a key is pressed.
     */
    public final Object target;

    public AppointmentAddPromoEditorActionListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int imeAction, KeyEvent keyEvent) {
        boolean signUpHandled;
        boolean cartTipHandled;
        boolean customTipHandled;
        int action = this.actionId;
        Object obj = this.target;
        switch (action) {
            case 0:
                AppointmentAddPromoFragment appointmentAddPromoFragment = (AppointmentAddPromoFragment) obj;
                AppointmentAddPromoFragment.Companion companion = AppointmentAddPromoFragment.Companion;
                Intrinsics.checkNotNullParameter(appointmentAddPromoFragment, "this$0");
                boolean applyHandled = true;
                if (imeAction != 6) {
                    // Returning false for any action other than DONE lets TextView run its own
                    // handling for that action.
                    applyHandled = false;
                } else {
                    appointmentAddPromoFragment.dispatchMessage(AppointmentAddPromo.Msg.ApplyClicked.INSTANCE);
                }
                return applyHandled;
            case 1:
                SignUpStep2Fragment signUpStep2Fragment = (SignUpStep2Fragment) obj;
                SignUpStep2Fragment.Companion companion2 = SignUpStep2Fragment.Companion;
                Intrinsics.checkNotNullParameter(signUpStep2Fragment, "this$0");
                if (imeAction == 6) {
                    // The screen's own continue step runs, the same one its continue control would
                    // trigger.
                    signUpStep2Fragment.onContinue();
                    signUpHandled = true;
                } else {
                    signUpHandled = false;
                }
                return signUpHandled;
            case 2:
                CartV2CustomTipView cartV2CustomTipView = (CartV2CustomTipView) obj;
                int defaultIndex = CartV2CustomTipView.defaultIndex;
                // Throws if the tip view is null before its binding is touched.
                Intrinsics.checkNotNullParameter(cartV2CustomTipView, "this$0");
                if (imeAction == 6) {
                    // Goes through the done button's click listener so the keyboard and a tap
                    // share one path; callOnClick runs the listener without the click sound or
                    // accessibility event that performClick adds.
                    cartV2CustomTipView.binding.doneButton.callOnClick();
                    cartTipHandled = true;
                } else {
                    cartTipHandled = false;
                }
                return cartTipHandled;
            case 3:
                CustomTipView customTipView = (CustomTipView) obj;
                int defaultFlags = CustomTipView.defaultFlags;
                Intrinsics.checkNotNullParameter(customTipView, "this$0");
                if (imeAction == 6) {
                    // Same approach as the cart tip view, through this view's own binding and done
                    // button.
                    customTipView.binding.doneButton.callOnClick();
                    customTipHandled = true;
                } else {
                    customTipHandled = false;
                }
                return customTipHandled;
            case 4:
                // Here the owner is a view binding rather than a fragment, so the branch reaches
                // the button through the binding.
                FragmentBookingChooseBarberUnlockBinding fragmentBookingChooseBarberUnlockBinding = (FragmentBookingChooseBarberUnlockBinding) obj;
                BookingChooseBarberUnlockFragment.Companion companion3 = BookingChooseBarberUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(fragmentBookingChooseBarberUnlockBinding, "$this_apply");
                boolean unlockHandled = true;
                if (imeAction != 6) {
                    unlockHandled = false;
                } else {
                    // The unlock component exposes its inner button through getButton, and
                    // clicking that reuses the tap handler.
                    fragmentBookingChooseBarberUnlockBinding.unlockButton.getButton().callOnClick();
                }
                return unlockHandled;
            case 5:
                FragmentBookingPromoCodeBinding fragmentBookingPromoCodeBinding = (FragmentBookingPromoCodeBinding) obj;
                BookingPromoCodeFragment.Companion companion4 = BookingPromoCodeFragment.Companion;
                Intrinsics.checkNotNullParameter(fragmentBookingPromoCodeBinding, "$this_apply");
                boolean promoCodeHandled = true;
                if (imeAction != 6) {
                    promoCodeHandled = false;
                } else {
                    // Unlike the tip branches this uses performClick, which also plays the click
                    // sound and sends an accessibility event.
                    fragmentBookingPromoCodeBinding.applyButton.performClick();
                }
                return promoCodeHandled;
            case 6:
                SearchForProfessionalFragment searchForProfessionalFragment = (SearchForProfessionalFragment) obj;
                SearchForProfessionalFragment.Companion companion5 = SearchForProfessionalFragment.Companion;
                Intrinsics.checkNotNullParameter(searchForProfessionalFragment, "this$0");
                // Either condition triggers a search: action 3 from the soft keyboard, or a key
                // event with key code 84; a null keyEvent just skips the second test.
                if (imeAction == 3 || (keyEvent != null && keyEvent.getKeyCode() == 84)) {
                    searchForProfessionalFragment.dispatchMessage(new SearchForProfessional.Msg.OnSearchRequested(0L, 1, null));
                }
                // Returns false even after dispatching, so this branch never reports the action as
                // consumed.
                return false;
            default:
                LabeledInputCard labeledInputCard = (LabeledInputCard) obj;
                int initialState = LabeledInputCard.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(labeledInputCard, "this$0");
                boolean cardHandled = true;
                if (imeAction != 6) {
                    cardHandled = false;
                } else {
                    // The callback is optional; when none is set, DONE is still reported as
                    // handled and nothing else happens.
                    a_2 invokeCallback = labeledInputCard.onCvcImeActionDoneListener;
                    if (invokeCallback != null) {
                        invokeCallback.invoke();
                    }
                }
                return cardHandled;
        }
    }
}
