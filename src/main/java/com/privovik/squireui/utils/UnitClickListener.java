/*
 * Publishes each click on a view as a Unit value into a shared flow.
 */
package com.privovik.squireui.utils;

import android.view.View;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;

public final class UnitClickListener implements View.OnClickListener {
    public final SharedFlow clicks;

    public UnitClickListener(SharedFlow clicks) {
        this.clicks = clicks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // tryEmit never suspends; when the flow has no room it returns false, and because the
        // result is ignored that click is dropped.
        Unit unit = Unit.INSTANCE;
        // clicks must also be a MutableSharedFlow; otherwise the cast throws ClassCastException.
        SharedFlow actionSource = this.clicks;
        ((MutableSharedFlow) actionSource).tryEmit(unit);
    }
}
