package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection;

import android.view.View;

import callbacks.InvokeCallback;

import lr.x_2;

/**
 * Adapts a no-argument callback to a click listener; the clicked view is ignored.
 */
public final class BarberSelectionClickListener implements View.OnClickListener {
    public final InvokeCallback callback;

    public BarberSelectionClickListener(InvokeCallback invokeCallback) {
        this.callback = invokeCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvokeCallback invokeCallback = this.callback;
        x_2.J(invokeCallback, "$onClick");
        invokeCallback.invoke();
    }
}
