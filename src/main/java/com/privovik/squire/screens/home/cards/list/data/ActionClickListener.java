package com.privovik.squire.screens.home.cards.list.data;

import android.view.View;

import wu.a_2;

/**
 * Runs the stored action on each click. The clicked view is not used.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final a_2 action;

    public ActionClickListener(a_2 action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.action.invoke();
    }
}
