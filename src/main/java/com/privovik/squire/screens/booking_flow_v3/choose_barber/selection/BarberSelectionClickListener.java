/*
 * Adapts a no-argument Kotlin callback to a View click listener; the clicked view is ignored and
 * the callback runs once per click.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BarberSelectionClickListener implements View.OnClickListener {
    public final Function0 callback;

    public BarberSelectionClickListener(Function0 invokeCallback) {
        this.callback = invokeCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 invokeCallback = this.callback;
        // The callback is checked for null on every click, before it is invoked.
        Intrinsics.checkNotNullParameter(invokeCallback, "$onClick");
        invokeCallback.invoke();
    }
}
