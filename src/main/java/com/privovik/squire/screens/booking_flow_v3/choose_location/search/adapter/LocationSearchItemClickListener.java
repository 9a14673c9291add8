/*
 * Click listener for location search result rows that hands the holder's item to the onItemClick
 * callback. The kind field picks a switch branch, but all three branches make the same call, so
 * every kind behaves identically.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;

import sm.AdapterViewHolder;

public final class LocationSearchItemClickListener implements View.OnClickListener {
    /**
     * Stored and switched on, yet it never changes what a click does.
     */
    public final int kind;
    public final Function1 onItemClick;
    public final AdapterViewHolder binding;

    public LocationSearchItemClickListener(Function1 function1, AdapterViewHolder adapterViewHolder, int i) {
        this.kind = i;
        this.onItemClick = function1;
        this.binding = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        AdapterViewHolder adapterViewHolder = this.binding;
        Function1 function1 = this.onItemClick;
        switch (i) {
            case 0:
                // The item is read when the click happens, not at construction, so the callback
                // gets whatever item the holder carries at that moment.
                function1.invoke(adapterViewHolder.getItem());
                return;
            case 1:
                function1.invoke(adapterViewHolder.getItem());
                return;
            default:
                function1.invoke(adapterViewHolder.getItem());
                return;
        }
    }
}
