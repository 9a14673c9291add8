/*
 * Watches touches on a view of the second cart sheet and drives a press effect through the
 * fragment's lifecycle-bound cartPressedAnimJob slot. A down event reads the value stored there,
 * calls c(null) on it when present, and stores a new value built from an onViewReady$2$2$1 block.
 * Up and cancel hand an onViewReady$2$2$2 block, which also receives the event, to l_2.u0.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2;

import android.view.MotionEvent;
import android.view.View;

import com.privovik.common.LifecycleVar;
import com.privovik.squire.databinding.FragmentBookingCartV2Binding;

import dv.w_2;

import fm.l_2;

import kotlin.jvm.internal.Intrinsics;

import ox.k0_2;
import ox.r1_2;

import zr.h_2;

public final class BookingCartV2TouchListener implements View.OnTouchListener {
    public final BookingCartV2BottomSheetFragment fragment;
    /**
     * The sheet's view binding, passed into both blocks so they can reach its views.
     */
    public final FragmentBookingCartV2Binding this_apply;

    public BookingCartV2TouchListener(BookingCartV2BottomSheetFragment bookingCartV2BottomSheetFragment, FragmentBookingCartV2Binding fragmentBookingCartV2Binding) {
        this.fragment = bookingCartV2BottomSheetFragment;
        this.this_apply = fragmentBookingCartV2Binding;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = true;
        BookingCartV2BottomSheetFragment.Companion companion = BookingCartV2BottomSheetFragment.Companion;
        BookingCartV2BottomSheetFragment bookingCartV2BottomSheetFragment = this.fragment;
        Intrinsics.checkNotNullParameter(bookingCartV2BottomSheetFragment, "this$0");
        FragmentBookingCartV2Binding fragmentBookingCartV2Binding = this.this_apply;
        Intrinsics.checkNotNullParameter(fragmentBookingCartV2Binding, "$this_apply");
        int action = motionEvent.getAction();
        // 0 = down, 1 = up, 3 = cancel
        if (action != 0) {
            // Any action besides down, up and cancel, such as a move, returns false so the view's
            // own touch handling still runs.
            if (action != 1 && action != 3) {
                handled = false;
            } else {
                l_2.u0(h_2.T(bookingCartV2BottomSheetFragment), null, null, new BookingCartV2BottomSheetFragment$onViewReady$2$2$2(bookingCartV2BottomSheetFragment, fragmentBookingCartV2Binding, motionEvent, null), 3);
            }
        } else {
            w_2[] delegates = BookingCartV2BottomSheetFragment.delegates;
            // Index 5 of the delegates array is the property handle passed with cartPressedAnimJob
            // for both the read and the later write.
            w_2 property = delegates[5];
            LifecycleVar lifecycleVar = bookingCartV2BottomSheetFragment.cartPressedAnimJob;
            r1_2 job = (k0_2) lifecycleVar.getValue(bookingCartV2BottomSheetFragment, property);
            // Skipped when the slot holds null, as on the first down.
            if (job != null) {
                job.c(null);
            }
            lifecycleVar.setValue(bookingCartV2BottomSheetFragment, l_2.E(h_2.T(bookingCartV2BottomSheetFragment), null, new BookingCartV2BottomSheetFragment$onViewReady$2$2$1(bookingCartV2BottomSheetFragment, fragmentBookingCartV2Binding, null), 3), delegates[5]);
        }
        return handled;
    }
}
