/*
 * Adapts a Kotlin no-argument callback into a click listener; each click invokes the callback once
 * and ignores the clicked view.
 */
package com.privovik.squire.screens.appt_reviews.main.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {
    public final Function0 onSubmitClicked;

    public SubmitClickListener(Function0 callback) {
        this.onSubmitClicked = callback;
    }

    @Override
    public final void onClick(View view) {
        Function0 callback = this.onSubmitClicked;
        // Throws if the stored callback is null rather than silently ignoring the click.
        Intrinsics.checkNotNullParameter(callback, "$onSubmitClicked");
        callback.invoke();
    }
}
