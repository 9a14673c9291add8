/*
 * Connects the cancel-appointment dialog's views to its fragment through one listener class keyed
 * by an integer: 0 dispatches the cancel-appointment message, while 1 and every other value
 * dismiss the dialog. This class does no cancelling itself; it only turns a tap into either a
 * message or a dismissal.
 */
package com.privovik.squire.screens.appointment_details.cancel;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentCancelClickListener implements View.OnClickListener {
    /**
     * Branch 1 and the default do the same thing, so any non-zero value simply closes the dialog.
     */
    public final int action;
    public final AppointmentCancelFragment fragment;

    public AppointmentCancelClickListener(AppointmentCancelFragment appointmentCancelFragment, int i) {
        this.action = i;
        this.fragment = appointmentCancelFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        AppointmentCancelFragment appointmentCancelFragment = this.fragment;
        switch (i) {
            case 0:
                AppointmentCancelFragment.Companion companion = AppointmentCancelFragment.Companion;
                // Throws if the held fragment is null, before the message goes out.
                Intrinsics.checkNotNullParameter(appointmentCancelFragment, "this$0");
                // This branch does not call dismiss, so the dialog is not closed here.
                appointmentCancelFragment.dispatchMessage(AppointmentCancel.Msg.CancelAppointmentClicked.INSTANCE);
                return;
            case 1:
                AppointmentCancelFragment.Companion companion2 = AppointmentCancelFragment.Companion;
                Intrinsics.checkNotNullParameter(appointmentCancelFragment, "this$0");
                appointmentCancelFragment.dismiss();
                return;
            default:
                AppointmentCancelFragment.Companion companion3 = AppointmentCancelFragment.Companion;
                Intrinsics.checkNotNullParameter(appointmentCancelFragment, "this$0");
                appointmentCancelFragment.dismiss();
                return;
        }
    }
}
