/*
 * Runs a stored no-argument callback on each click, ignoring which view was clicked.
 */
package com.privovik.squire.screens.home.appointments.data;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppointmentsActionClickListener implements View.OnClickListener {
    public final Function0 onClick;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Function0 invokeCallback = this.onClick;
        // Throws before invoking if the listener was built with a null callback.
        Intrinsics.checkNotNullParameter(invokeCallback, "$onClick");
        invokeCallback.invoke();
    }

    public AppointmentsActionClickListener(Function0 invokeCallback) {
        this.onClick = invokeCallback;
    }
}
