/*
 * Touch listener that calls a swipe-start callback with the bound adapter view holder when a touch
 * begins. It never consumes the event, so the view's normal touch handling still runs.
 */
package com.privovik.alerts;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class SwipeStartTouchListener implements View.OnTouchListener {
    public final Function1 startSwipeAction;
    public final AdapterDelegateViewBindingViewHolder binding;

    public SwipeStartTouchListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterViewHolder) {
        this.startSwipeAction = function1;
        this.binding = adapterViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = this.startSwipeAction;
        Intrinsics.checkNotNullParameter(function1, "$startSwipeAction");
        AdapterDelegateViewBindingViewHolder adapterViewHolder = this.binding;
        Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        // getActionMasked strips the pointer index, and 0 is ACTION_DOWN, so move, up and cancel
        // events never trigger the callback.
        if (motionEvent.getActionMasked() == 0) {
            function1.invoke(adapterViewHolder);
        }
        // Returning false leaves the event unconsumed for other handlers and the view itself.
        return false;
    }
}
