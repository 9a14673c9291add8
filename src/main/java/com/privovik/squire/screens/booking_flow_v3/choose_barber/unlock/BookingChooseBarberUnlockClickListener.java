/*
 * Handles the two buttons of the barber unlock fragment. Code 0 sends OnValidate into the
 * fragment's message dispatch, and any other code dismisses the fragment.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BookingChooseBarberUnlockClickListener implements View.OnClickListener {
    // 0: validates the entered code; otherwise dismisses the fragment
    public final int action;

    public final BookingChooseBarberUnlockFragment fragment;

    /**
     * One class serves both buttons, and the fragment reference is held for as long as the
     * listener lives.
     */
    public BookingChooseBarberUnlockClickListener(BookingChooseBarberUnlockFragment bookingChooseBarberUnlockFragment, int action) {
        this.action = action;
        this.fragment = bookingChooseBarberUnlockFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BookingChooseBarberUnlockFragment bookingChooseBarberUnlockFragment = this.fragment;
        switch (action) {
            case 0:
                BookingChooseBarberUnlockFragment.Companion companion = BookingChooseBarberUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingChooseBarberUnlockFragment, "this$0");
                // Validation is not done here: the fragment only receives the OnValidate message,
                // which is a single shared INSTANCE.
                bookingChooseBarberUnlockFragment.dispatch(BookingChooseBarberUnlock.Msg.OnValidate.INSTANCE);
                return;
            default:
                BookingChooseBarberUnlockFragment.Companion companion2 = BookingChooseBarberUnlockFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingChooseBarberUnlockFragment, "this$0");
                // Dismiss is called directly, without a message, so nothing about the entered code
                // is checked first.
                bookingChooseBarberUnlockFragment.dismiss();
                return;
        }
    }
}
