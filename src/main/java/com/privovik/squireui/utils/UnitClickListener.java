package com.privovik.squireui.utils;

import android.view.View;

import ku.UnitObject;

import qx.ActionSink;
import qx.ActionSource;

/**
 * Turns each click into one emission of the unit singleton on clicks.
 */
public final class UnitClickListener implements View.OnClickListener {
    public final ActionSource clicks;

    public UnitClickListener(ActionSource clicks) {
        this.clicks = clicks;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UnitObject unit = UnitObject.INSTANCE;
        // clicks must also be an ActionSink; otherwise the cast throws ClassCastException.
        ActionSource actionSource = this.clicks;
        ((ActionSink) actionSource).emit(unit);
    }
}
