package com.privovik.squire.screens.appointment_list.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import lr.x_2;

import sm.b_2;

/**
 * Reports the apptId of the bound BookingListItem to onBookingClick. The item is fetched at click
 * time, not captured when the listener is built.
 */
public final class BookingListItemClickListener implements View.OnClickListener {
    public final Function1 onBookingClick;
    public final b_2 viewHolder;

    public BookingListItemClickListener(Function1 function1, b_2 adapterViewHolder) {
        this.onBookingClick = function1;
        this.viewHolder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function1 function1 = this.onBookingClick;
        x_2.J(function1, "$onBookingClickListener");
        b_2 adapterViewHolder = this.viewHolder;
        x_2.J(adapterViewHolder, "$this_adapterDelegateViewBinding");
        // The cast assumes the holder is bound to a BookingListItem.
        function1.invoke(((BookingListItem) adapterViewHolder.v()).apptId);
    }
}
