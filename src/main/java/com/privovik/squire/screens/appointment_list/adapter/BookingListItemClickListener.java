/*
 * Reports a tap on a booking row by passing that row's appointment id to a callback supplied by
 * the list's owner. The item is read from the view holder at click time rather than when the
 * listener is made, so a recycled holder reports whichever booking it currently shows.
 */
package com.privovik.squire.screens.appointment_list.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class BookingListItemClickListener implements View.OnClickListener {
    public final Function1 onBookingClick;
    /**
     * Its item must be a BookingListItem, or the cast in onClick fails.
     */
    public final AdapterDelegateViewBindingViewHolder viewHolder;

    public BookingListItemClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterViewHolder) {
        this.onBookingClick = function1;
        this.viewHolder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 function1 = this.onBookingClick;
        Intrinsics.checkNotNullParameter(function1, "$onBookingClickListener");
        AdapterDelegateViewBindingViewHolder adapterViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        // Only the appointment id goes to the callback, not the whole item.
        function1.invoke(((BookingListItem) adapterViewHolder.getItem()).getApptId());
    }
}
