/*
 * Turns clicks on the appointment details screen into view-click messages for its fragment. The
 * index fixed at construction selects one of eight singleton messages: back, shop directions, tax
 * toggle, promo code removal, promo code addition, reschedule, cancel or rebook. onClick sends
 * exactly one message per click and does nothing else.
 */
package com.privovik.squire.screens.appointment_details;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

public final class AppointmentDetailsClickListener implements View.OnClickListener {
    /**
     * Values 0 through 6 map to named cases. Any other value, negatives included, takes the
     * default branch and rebooks.
     */
    public final int index;
    public final AppointmentDetailsFragment fragment;

    public AppointmentDetailsClickListener(AppointmentDetailsFragment appointmentDetailsFragment, int n) {
        this.index = n;
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.index;
        // The fragment is held as its EffektFragment base type, since dispatchMessage is all that
        // onClick needs from it.
        EffektFragment effektFragment = this.fragment;
        switch (n) {
            // Covers every index outside 0..6, so index 7, for example, dispatches Rebook.
            default: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.Rebook.INSTANCE);
                return;
            }
            case 6: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.Cancel.INSTANCE);
                return;
            }
            case 5: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.Reschedule.INSTANCE);
                return;
            }
            case 4: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.PromoAddCode.INSTANCE);
                return;
            }
            case 3: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.PromoRemoveCode.INSTANCE);
                return;
            }
            case 2: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.ToggleTaxes.INSTANCE);
                return;
            }
            case 1: {
                AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
                effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.GetShopDirections.INSTANCE);
                return;
            }
            // Case 0 has no body, so control leaves the switch and sends Back; all other cases
            // return before that line.
            case 0: 
        }
        AppointmentDetailsFragment.Companion companion = AppointmentDetailsFragment.Companion;
        effektFragment.dispatchMessage(AppointmentDetails.Msg.ViewClickedMsg.Back.INSTANCE);
    }
}
