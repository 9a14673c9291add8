/*
 * Reports a click on the card-default checkbox row by passing the bound
 * CardDefaultCheckboxListItem's id to the onClicked callback.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sm.AdapterViewHolder;

public final class CardDefaultCheckboxClickListener implements View.OnClickListener {
    public final Function1 onClicked;

    public final AdapterViewHolder binding;

    public CardDefaultCheckboxClickListener(Function1 onClicked, AdapterViewHolder binding) {
        this.onClicked = onClicked;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        Function1 function1 = this.onClicked;
        AdapterViewHolder adapterViewHolder = this.binding;
        Intrinsics.checkNotNullParameter(function1, "$onClicked");
        Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        // The item is read from the holder when the click happens, so a recycled holder reports
        // the item it holds now. The cast throws if that item has another type.
        CardDefaultCheckboxListItem item = (CardDefaultCheckboxListItem) adapterViewHolder.getItem();
        Object id = item.getId();
        function1.invoke(id);
    }
}
