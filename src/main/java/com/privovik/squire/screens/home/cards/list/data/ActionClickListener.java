/*
 * Runs a stored Kotlin Function0 on each click and ignores the clicked view; a null action throws
 * NullPointerException at click time, not at construction.
 */
package com.privovik.squire.screens.home.cards.list.data;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 action;

    public ActionClickListener(Function0 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.action.invoke();
    }
}
