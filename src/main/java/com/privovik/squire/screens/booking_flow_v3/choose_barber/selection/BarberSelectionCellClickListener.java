/*
 * Click listener for a barber selection list cell. On click, it takes the value
 * ToStringHelper.checkedItem returns for the holder, casts it to BookingChooseBarberCellListItem
 * and passes that item's barber to the stored callback. The int code decides which pair of
 * parameter names the check reports, one for cell clicks and one for info clicks.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection;

import android.view.View;

import adapters.AdapterViewHolder;

import com.privovik.squire.data.features.appointments.ToStringHelper;

import kotlin.jvm.functions.Function1;

public final class BarberSelectionCellClickListener implements View.OnClickListener {
    // 0: cell click; otherwise info click. Both pass the cell's barber to the callback.
    public final int action;

    /**
     * A single callback field serves both actions, so the caller decides which behaviour a
     * listener has by the function it passes in together with the code.
     */
    public final Function1 callback;
    public final AdapterViewHolder holder;

    public BarberSelectionCellClickListener(Function1 function1, AdapterViewHolder adapterViewHolder, int action) {
        this.action = action;
        this.callback = function1;
        this.holder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        AdapterViewHolder adapterViewHolder = this.holder;
        Function1 function1 = this.callback;
        // Any code other than 0 takes the info-click path.
        switch (action) {
            case 0:
                // The cast fails if the holder's item is not a BookingChooseBarberCellListItem,
                // and the callback is not invoked in that case.
                function1.invoke(((BookingChooseBarberCellListItem) ToStringHelper.checkedItem(function1,
                        "$onClick", adapterViewHolder, "$this_adapterDelegateViewBinding")).barber);
                return;
            default:
                function1.invoke(((BookingChooseBarberCellListItem) ToStringHelper.checkedItem(function1,
                        "$onInfoClick", adapterViewHolder, "$this_adapterDelegateViewBinding")).barber);
                return;
        }
    }
}
