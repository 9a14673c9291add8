/*
 * Provides the booking flow's view model to the dependency graph by asking the fragment it was
 * built with. Each of the fourteen branches, ids 0 to 12 and the default, runs the same null check
 * and returns the same getViewModel() call, so the id chosen at construction never changes what
 * get() returns. A value is fetched anew on every get(), so whether callers share one instance
 * depends on getViewModel.
 */
package com.privovik.squire.screens.booking_flow_v3.booking;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class BookingFlowFragmentProvider implements Provider<BookingFlowViewModel> {
    // Selects which binding this provider serves
    public final int id;
    /**
     * Held as a strong reference, so the fragment stays reachable for as long as this provider is
     * kept.
     */
    public final BookingFlowFragment fragment;

    public BookingFlowFragmentProvider(BookingFlowFragment bookingFlowFragment, int i) {
        this.id = i;
        this.fragment = bookingFlowFragment;
    }

    @Override // javax.inject.Provider
    public final BookingFlowViewModel get() {
        int i = this.id;
        BookingFlowFragment bookingFlowFragment = this.fragment;
        switch (i) {
            case 0:
                // Fails with a Kotlin null-parameter exception naming $fragment if the constructor
                // got null; the same check repeats in every branch.
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 1:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 2:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 3:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 4:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 5:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 6:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 7:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 8:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 9:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 10:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 11:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            case 12:
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
            default:
                // Reached for ids above 12 and for negative ids, with the same outcome as the
                // numbered cases.
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "$fragment");
                return bookingFlowFragment.getViewModel();
        }
    }
}
