/*
 * Supplies the confirm flow fragment's dependencies through the javax.inject Provider interface.
 * get checks that the fragment is not null and returns fragment.getDeps(). The index selects a
 * switch branch, but every branch, default included, does the same thing, so any int gives the
 * same result.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmFlowFragmentProvider implements Provider {
    // Which binding this provider serves; every binding resolves to the same object
    public final int index;

    public final BookingConfirmFlowFragment fragment;

    /**
     * The fragment itself is kept, not its deps. As a result, getDeps runs again on every get call
     * and reflects the fragment's state at that moment.
     */
    public ConfirmFlowFragmentProvider(BookingConfirmFlowFragment bookingConfirmFlowFragment, int i) {
        this.index = i;
        this.fragment = bookingConfirmFlowFragment;
    }

    @Override
    public final Object get() {
        int i = this.index;
        BookingConfirmFlowFragment bookingConfirmFlowFragment = this.fragment;
        // Cases 0 through 4 and the default branch are identical. Adding a new index needs no new
        // case.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
            case 1:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
            case 2:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
            case 3:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
            case 4:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
            default:
                Intrinsics.checkNotNullParameter(bookingConfirmFlowFragment, "$fragment");
                return bookingConfirmFlowFragment.getDeps();
        }

    }
}
