package com.privovik.squire.screens.appt_reviews.main.adapter;

import android.view.View;

import lr.x_2;

/**
 * Forwards each click to the stored callback and ignores the clicked view.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final wu.a_2 onSubmitClicked;

    public SubmitClickListener(wu.a_2 callback) {
        this.onSubmitClicked = callback;
    }

    @Override
    public final void onClick(View view) {
        wu.a_2 callback = this.onSubmitClicked;
        x_2.J(callback, "$onSubmitClicked");
        callback.invoke();
    }
}
