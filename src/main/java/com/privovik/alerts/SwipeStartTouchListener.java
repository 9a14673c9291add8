package com.privovik.alerts;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

import lr.Intrinsics;

import sm.b_2;

public final class SwipeStartTouchListener implements View.OnTouchListener {
    public final Function1 startSwipeAction;
    public final b_2 binding;

    public SwipeStartTouchListener(Function1 function1, b_2 adapterViewHolder) {
        this.startSwipeAction = function1;
        this.binding = adapterViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Function1 function1 = this.startSwipeAction;
        Intrinsics.J(function1, "$startSwipeAction");
        b_2 adapterViewHolder = this.binding;
        Intrinsics.J(adapterViewHolder, "$this_adapterDelegateViewBinding");
        // 0 is ACTION_DOWN, so the swipe starts when the finger first touches, once per gesture.
        if (motionEvent.getActionMasked() == 0) {
            function1.invoke(adapterViewHolder);
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false;
    }
}
