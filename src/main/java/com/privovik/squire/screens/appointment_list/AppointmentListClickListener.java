/*
 * Forwards taps on the appointment list screen's controls to its fragment as messages: 0
 * dispatches a back message and any other value a book-new-appointment message. The listener never
 * navigates on its own; what happens next is decided by whatever handles the message sent through
 * dispatchMessage.
 */
package com.privovik.squire.screens.appointment_list;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentListClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; every value other than 0 falls to the default branch.
     */
    public final int action;
    public final AppointmentListFragment fragment;

    public AppointmentListClickListener(AppointmentListFragment appointmentListFragment, int i) {
        this.action = i;
        this.fragment = appointmentListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AppointmentListFragment appointmentListFragment = this.fragment;
        switch (i) {
            case 0:
                AppointmentListFragment.Companion companion = AppointmentListFragment.Companion;
                // Throws if the fragment reference is null, so dispatch never runs without a
                // fragment.
                Intrinsics.checkNotNullParameter(appointmentListFragment, "this$0");
                appointmentListFragment.dispatchMessage(AppointmentList.Msg.OnBackClicked.INSTANCE);
                return;
            default:
                AppointmentListFragment.Companion companion2 = AppointmentListFragment.Companion;
                Intrinsics.checkNotNullParameter(appointmentListFragment, "this$0");
                // The default branch is also what runs for any unexpected action value.
                appointmentListFragment.dispatchMessage(AppointmentList.Msg.OnBookNewAppointment.INSTANCE);
                return;
        }
    }
}
