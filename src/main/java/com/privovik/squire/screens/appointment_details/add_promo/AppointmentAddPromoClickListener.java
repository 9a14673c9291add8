/*
 * Routes clicks from the promo-code dialog's views to its fragment, with the integer given at
 * construction choosing the effect: 0 sends the apply message through the fragment's
 * dispatchMessage, and any other value closes the dialog. One instance is created per view and
 * keeps its fragment for as long as it stays attached.
 */
package com.privovik.squire.screens.appointment_details.add_promo;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentAddPromoClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own branch, so 1, any larger value or a negative one all dismiss.
     */
    public final int action;
    public final AppointmentAddPromoFragment fragment;

    public AppointmentAddPromoClickListener(AppointmentAddPromoFragment appointmentAddPromoFragment, int i) {
        this.action = i;
        this.fragment = appointmentAddPromoFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppointmentAddPromoFragment appointmentAddPromoFragment = this.fragment;
        switch (i) {
            case 0:
                AppointmentAddPromoFragment.Companion companion = AppointmentAddPromoFragment.Companion;
                // Throws if the held fragment is null, before any message is sent.
                Intrinsics.checkNotNullParameter(appointmentAddPromoFragment, "this$0");
                appointmentAddPromoFragment.dispatchMessage(AppointmentAddPromo.Msg.ApplyClicked.INSTANCE);
                return;
            default:
                AppointmentAddPromoFragment.Companion companion2 = AppointmentAddPromoFragment.Companion;
                Intrinsics.checkNotNullParameter(appointmentAddPromoFragment, "this$0");
                // Closes the dialog without sending a message.
                appointmentAddPromoFragment.dismiss();
                return;
        }
    }
}
