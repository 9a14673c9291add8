/*
 * Click listener for a location list row: each click fetches the row's
 * BookingChooseLocationListItem through AppointmentsUtils.checkAndGetItem and passes its itemId to
 * the callback. The variant only picks the parameter name handed to checkAndGetItem, so the same
 * callback field runs in every branch.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main;

import android.view.View;

import com.privovik.squire.data.features.appointments.AppointmentsUtils;

import kotlin.jvm.functions.Function1;

import sm.AdapterDelegateViewBindingViewHolder;

public final class BookingChooseLocationItemClickListener implements View.OnClickListener {
    // Selects which item action the click triggers.
    public final int variant;
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    public BookingChooseLocationItemClickListener(Function1 callback, AdapterDelegateViewBindingViewHolder holder, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // The item is looked up at click time, not at construction, so a holder rebound to
                // another row reports that row's id.
                callback.invoke(((BookingChooseLocationListItem) AppointmentsUtils.checkAndGetItem(callback,
                        "$onClick", holder, "$this_adapterDelegateViewBinding")).itemId);
                return;
            case 1:
                callback.invoke(((BookingChooseLocationListItem) AppointmentsUtils.checkAndGetItem(callback,
                        "$onGetDirectionClick", holder, "$this_adapterDelegateViewBinding")).itemId);
                return;
            // Every value other than 0 and 1 lands here, including negatives.
            default:
                callback.invoke(((BookingChooseLocationListItem) AppointmentsUtils.checkAndGetItem(callback,
                        "$onInfoClick", holder, "$this_adapterDelegateViewBinding")).itemId);
                return;
        }
    }
}
