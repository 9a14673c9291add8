/*
 * Exposes the BookingChooseBarberFlowViewModel held by a fragment as a javax.inject Provider, so
 * injection code can obtain the view model from the fragment that owns it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class BookingChooseBarberViewModelProvider implements Provider<BookingChooseBarberFlowViewModel> {
    public final int kind;

    public final BookingChooseBarberFlowFragment fragment;

    /**
     * The kind code only selects a switch branch in get, and the fragment is kept so it can be
     * asked on every call.
     */
    public BookingChooseBarberViewModelProvider(BookingChooseBarberFlowFragment bookingChooseBarberFlowFragment, int kind) {
        this.kind = kind;
        this.fragment = bookingChooseBarberFlowFragment;
    }

    @Override // javax.inject.Provider
    public final BookingChooseBarberFlowViewModel get() {
        int kind = this.kind;
        BookingChooseBarberFlowFragment bookingChooseBarberFlowFragment = this.fragment;
        // Both branches do the same work: a fail-fast null check on the fragment, then its
        // getViewModel result is returned. Kind therefore does not change the outcome.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(bookingChooseBarberFlowFragment, "$fragment");
                return bookingChooseBarberFlowFragment.getViewModel();
            default:
                Intrinsics.checkNotNullParameter(bookingChooseBarberFlowFragment, "$fragment");
                return bookingChooseBarberFlowFragment.getViewModel();
        }
    }
}
