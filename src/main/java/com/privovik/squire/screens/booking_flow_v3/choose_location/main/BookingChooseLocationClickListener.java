/*
 * Click listener for the choose-location screen that acts by variant: 0, 1 and 2 cast the target
 * to a Function0 and invoke it as the nearby, search and root click handlers, and any other value
 * treats the target as the fragment and dispatches OnSearchClosed to it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main;

import android.view.View;

import lr.Intrinsics;
import wu.Function0;

public final class BookingChooseLocationClickListener implements View.OnClickListener {
    // Selects which action the click triggers; target is a callback or the fragment.
    public final int variant;
    public final Object target;

    /**
     * The target's type must match the variant, a Function0 for 0 to 2 and a
     * BookingChooseLocationFragment otherwise; a mismatch throws ClassCastException at the first
     * click, not here.
     */
    public BookingChooseLocationClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Function0 onNearbyClick = (Function0) this.target;
                Intrinsics.J(onNearbyClick, "$onNearbyClick");
                onNearbyClick.invoke();
                return;
            case 1:
                Function0 onSearchClick = (Function0) this.target;
                Intrinsics.J(onSearchClick, "$onSearchClick");
                onSearchClick.invoke();
                return;
            case 2:
                Function0 onRootClick = (Function0) this.target;
                Intrinsics.J(onRootClick, "$onRootClick");
                onRootClick.invoke();
                return;
            default:
                BookingChooseLocationFragment fragment = (BookingChooseLocationFragment) this.target;
                BookingChooseLocationFragment.Companion companion = BookingChooseLocationFragment.Companion;
                Intrinsics.J(fragment, "this$0");
                fragment.dispatchMessage(BookingChooseLocation.Msg.OnSearchClosed.INSTANCE);
                return;
        }
    }
}
