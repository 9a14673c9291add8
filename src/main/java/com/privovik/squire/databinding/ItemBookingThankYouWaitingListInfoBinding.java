/*
 * Keeps references to the waiting-list info views: a ConstraintLayout root and three TextViews
 * passed into the constructor and exposed as public final fields. getRoot returns the root typed
 * as ConstraintLayout, so callers can use its layout API without casting.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_booking_thank_you_waiting_list_info. */
public final class ItemBookingThankYouWaitingListInfoBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView barberInfo;
    public final TextView positionInfo;
    public final TextView positionNumber;

    public ItemBookingThankYouWaitingListInfoBinding(ConstraintLayout rootView, TextView barberInfo, TextView positionInfo, TextView positionNumber) {
        this.rootView = rootView;
        this.barberInfo = barberInfo;
        this.positionInfo = positionInfo;
        this.positionNumber = positionNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
