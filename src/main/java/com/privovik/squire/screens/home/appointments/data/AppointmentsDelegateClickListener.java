/*
 * Routes clicks on home-screen appointment rows to a caller-supplied callback, picking by type
 * which row class the holder's item is cast to and what to pass on. Group rows hand over the
 * result of j0_2.I applied to the customer booking id; single-appointment rows hand over their
 * appointment object.
 */
package com.privovik.squire.screens.home.appointments.data;

import android.view.View;

import com.privovik.squire.data.features.appointments.DelegateItems;

import kotlin.jvm.functions.Function1;

import lu.j0_2;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class AppointmentsDelegateClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int type;
    /**
     * Untyped; the argument it receives depends on type, so the callback must match the branch
     * chosen.
     */
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.callback.invoke(j0_2.I(((HomeAppointmentsPrimaryGroupApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onClick", this.holder, "$this_adapterDelegateViewBinding")).customerBooking.id));
                return;
            // Same value as case 0; only the name string given to checkedItem differs.
            case 1:
                this.callback.invoke(j0_2.I(((HomeAppointmentsPrimaryGroupApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onActionButtonClick", this.holder, "$this_adapterDelegateViewBinding")).customerBooking.id));
                return;
            // A holder whose item is not the cast class throws ClassCastException here, as in
            // every other branch.
            case 2:
                this.callback.invoke(((HomeAppointmentsPrimarySingleApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onClick", this.holder, "$this_adapterDelegateViewBinding")).appointment);
                return;
            case 3:
                this.callback.invoke(((HomeAppointmentsPrimarySingleApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onActionButtonClick", this.holder, "$this_adapterDelegateViewBinding")).appointment);
                return;
            case 4:
                this.callback.invoke(j0_2.I(((HomeAppointmentsSecondaryGroupApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onClick", this.holder, "$this_adapterDelegateViewBinding")).customerBooking.id));
                return;
            // Any type other than 0 to 4 ends up here.
            default:
                this.callback.invoke(((HomeAppointmentsSecondarySingleApptListItem) DelegateItems.checkedItem(this.callback,
                        "$onClick", this.holder, "$this_adapterDelegateViewBinding")).appointment);
                return;
        }
    }

    public AppointmentsDelegateClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder holder, int i) {
        this.type = i;
        this.callback = function1;
        this.holder = holder;
    }
}
