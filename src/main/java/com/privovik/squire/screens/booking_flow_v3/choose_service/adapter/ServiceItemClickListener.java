/*
 * Forwards a click on a choose-service list row to a callback. onClick gets the row's item from
 * the view holder through ToStringHelper.checkAndGetItem, casts it to the row type selected by
 * kind, and passes that item's service to the callback. The item is fetched when the click
 * happens, not when the listener is built.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter;

import android.view.View;

import com.privovik.squire.data.features.appointments.ToStringHelper;

import kotlin.jvm.functions.Function1;

import sm.AdapterViewHolder;

public final class ServiceItemClickListener implements View.OnClickListener {
    // 0 for an available service item, anything else for a main service item
    public final int kind;

    public final Function1 onItemClickListener;

    public final AdapterViewHolder binding;

    public ServiceItemClickListener(Function1 onItemClickListener, AdapterViewHolder binding, int i) {
        this.kind = i;
        this.onItemClickListener = onItemClickListener;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AdapterViewHolder adapterViewHolder = this.binding;
        Function1 function1 = this.onItemClickListener;
        // A kind that does not match the type of the bound item makes the cast throw a
        // ClassCastException. Any kind other than 0 is treated as a main-service row.
        switch (i) {
            case 0:
                Object item = ToStringHelper.checkAndGetItem(function1, "$onItemClickListener", adapterViewHolder, "$this_adapterDelegateViewBinding");
                BookingChooseServiceAvailableServiceItem item1 = (BookingChooseServiceAvailableServiceItem) item;
                function1.invoke(item1.service);
                return;
            default:
                Object item2 = ToStringHelper.checkAndGetItem(function1, "$onItemClickListener", adapterViewHolder, "$this_adapterDelegateViewBinding");
                BookingChooseServiceMainServiceItem item3 = (BookingChooseServiceMainServiceItem) item2;
                function1.invoke(item3.service);
                return;
        }
    }

}
