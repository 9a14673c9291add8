/*
 * Passes a group-appointment "show all" row's appointment id to a callback when the row is
 * clicked. The item is read from the view holder at click time and cast to ShowAllButtonItem.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sm.AdapterViewHolder;

public final class ShowAllClickListener implements View.OnClickListener {
    public final Function1 onShowAllButtonClicked;

    public final AdapterViewHolder binding;

    public ShowAllClickListener(Function1 onShowAllButtonClicked, AdapterViewHolder adapterViewHolder) {
        this.onShowAllButtonClicked = onShowAllButtonClicked;
        this.binding = adapterViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.onShowAllButtonClicked;
        AdapterViewHolder adapterViewHolder = this.binding;
        // Both checks throw, naming the given parameter, if the field is null. This happens before
        // the holder's item is read.
        Intrinsics.checkNotNullParameter(function1, "$onShowAllButtonClicked");
        Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        ShowAllButtonItem item = (ShowAllButtonItem) adapterViewHolder.getItem();
        Object id = item.appointmentId;
        function1.invoke(id);
    }
}
