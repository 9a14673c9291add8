/*
 * Routes a click on a time-selection list row to a callback chosen by kind. The next-available and
 * waiting-list buttons pass their item's date to a one-argument function. A timeslot passes its
 * time and its slot's groupAppointmentId to a two-argument BiCallback. A single listener field
 * serves all three cases, so its runtime type must match the kind: a Function1 for kinds 0 and 1,
 * and a BiCallback for any other value.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter;

import android.view.View;

import com.privovik.squire.data.features.appointments.ToStringHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ku.Callback;

import sm.AdapterViewHolder;

import wu.BiCallback;

public final class TimeSelectionClickListener implements View.OnClickListener {
    // 0: next available button, 1: waiting list button, otherwise a timeslot
    public final int kind;

    public final Callback listener;

    public final AdapterViewHolder binding;

    /**
     * The callback is stored as the common Callback type and is cast only in onClick. A callback
     * of the wrong type for i therefore fails at click time, not here.
     */
    public TimeSelectionClickListener(Callback callback, AdapterViewHolder adapterViewBindingViewHolder, int i) {
        this.kind = i;
        this.listener = callback;
        this.binding = adapterViewBindingViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AdapterViewHolder adapterViewHolder = this.binding;
        Callback callback = this.listener;
        switch (i) {
            case 0:
                Function1 onNextTimeButtonClicked = (Function1) callback;
                Object item = ToStringHelper.checkAndGetItem(onNextTimeButtonClicked, "$onNextTimeButtonClicked", adapterViewHolder, "$this_adapterDelegateViewBinding");
                NextAvailableButtonItem item1 = (NextAvailableButtonItem) item;
                onNextTimeButtonClicked.invoke(item1.date);
                return;
            case 1:
                Function1 onWaitingListButtonClicked = (Function1) callback;
                Object item2 = ToStringHelper.checkAndGetItem(onWaitingListButtonClicked, "$onWaitingListButtonClicked", adapterViewHolder, "$this_adapterDelegateViewBinding");
                WaitingListButtonItem item3 = (WaitingListButtonItem) item2;
                onWaitingListButtonClicked.invoke(item3.date);
                return;
            default:
                BiCallback timeCallback = (BiCallback) callback;
                // This branch checks the callback and holder itself with Intrinsics, which throws
                // if either one is null, before it reads the item.
                Intrinsics.checkNotNullParameter(timeCallback, "$onTimeClicked");
                Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
                // The item is fetched and cast to TimeslotItem once for each argument. The second
                // argument is taken from the item's slot, not from the item directly.
                timeCallback.invoke(((TimeslotItem) adapterViewHolder.getItem()).time, ((TimeslotItem) adapterViewHolder.getItem()).slot.groupAppointmentId);
        }
    }
}
