/*
 * Sends clicks on the booking flow's back controls through the host activity's
 * OnBackPressedDispatcher, so they act like the system back press and reach whatever back
 * callbacks are registered there.
 */
package com.privovik.squire.screens.booking_flow_v3.booking;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BookingFlowBackClickListener implements android.view.View.OnClickListener {
    // Selects which click action this listener performs
    public final int id;
    public final BookingFlowFragment fragment;

    public BookingFlowBackClickListener(BookingFlowFragment bookingFlowFragment, int i) {
        this.id = i;
        this.fragment = bookingFlowFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        BookingFlowFragment bookingFlowFragment = this.fragment;
        // Id 0 and every other id run the same code, so the id given to the constructor does not
        // change the result.
        switch (i) {
            case 0:
                BookingFlowFragment.Companion companion = BookingFlowFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "this$0");
                // requireActivity throws if the fragment is no longer attached when the click
                // arrives.
                bookingFlowFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                BookingFlowFragment.Companion companion2 = BookingFlowFragment.Companion;
                Intrinsics.checkNotNullParameter(bookingFlowFragment, "this$0");
                bookingFlowFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
