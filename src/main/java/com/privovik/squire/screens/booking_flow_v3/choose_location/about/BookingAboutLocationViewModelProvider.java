/*
 * Provider that, on every get() call, reads the fragment's viewModel holder and returns its value
 * cast to BookingAboutLocationViewModel; it builds nothing of its own, so all calls yield whatever
 * that holder returns.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about;

import javax.inject.Provider;

import lr.Intrinsics;

public final class BookingAboutLocationViewModelProvider implements Provider {
    public final BookingAboutLocationFragment fragment;

    public BookingAboutLocationViewModelProvider(BookingAboutLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        BookingAboutLocationFragment fragment = this.fragment;
        Intrinsics.J(fragment, "$fragment");
        return (BookingAboutLocationViewModel) fragment.viewModel.getValue();
    }
}
