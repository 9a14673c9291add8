/*
 * Hands out the appointment details fragment's view model through the raw javax.inject Provider
 * interface, so get() is typed as Object. Each call reads the fragment's viewModel field and casts
 * the result of getValue on it.
 */
package com.privovik.squire.screens.appointment_details;

import javax.inject.Provider;

public final class AppointmentDetailsViewModelProvider
implements Provider {
    public final int index;
    public final AppointmentDetailsFragment fragment;

    public AppointmentDetailsViewModelProvider(AppointmentDetailsFragment appointmentDetailsFragment, int n) {
        this.index = n;
        this.fragment = appointmentDetailsFragment;
    }

    @Override
    public final Object get() {
        AppointmentDetailsFragment appointmentDetailsFragment;
        int n = this.index;
        AppointmentDetailsFragment appointmentDetailsFragment2 = this.fragment;
        // The index selects no different result: the default branch and case 0 both return the
        // same view model.
        switch (n) {
            default: {
                appointmentDetailsFragment = appointmentDetailsFragment2;
                return (AppointmentDetailsViewModel)appointmentDetailsFragment.viewModel.getValue();
            }
            case 0: 
        }
        appointmentDetailsFragment = appointmentDetailsFragment2;
        return (AppointmentDetailsViewModel)appointmentDetailsFragment.viewModel.getValue();
    }
}
