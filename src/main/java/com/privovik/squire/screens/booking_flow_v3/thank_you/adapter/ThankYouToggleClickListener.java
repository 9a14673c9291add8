/*
 * Handles two kinds of click on the booking thank-you list, chosen by type: type 0 toggles a
 * taxes-and-fees row's MotionLayout between two states, and any other type runs a no-argument
 * callback.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.privovik.squire.databinding.ItemBookingThankYouTaxesAndFeesBinding;
import com.privovik.squirecutzconnect.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

/**
 * action is untyped. For type 0 it must be the view holder of a taxes-and-fees row, and for any
 * other type a Function0. A mismatch fails with ClassCastException when clicked.
 */
public final class ThankYouToggleClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int type;
    public final Object action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdapterDelegateViewBindingViewHolder holder = (AdapterDelegateViewBindingViewHolder) this.action;
                Intrinsics.checkNotNullParameter(holder, "$this_adapterDelegateViewBinding");
                ItemBookingThankYouTaxesAndFeesBinding u = (ItemBookingThankYouTaxesAndFeesBinding) holder.getBinding();
                // The fees content's current alpha decides the target, so no toggle state is
                // stored here: an alpha of 0.4 leads to R.id.expanded, while 0.0 or below leads to
                // R.id.minimized.
                float alpha = u.feesContent.getAlpha();
                MotionLayout motionLayout = u.motionLayout;
                if (alpha > 0.0f) {
                    motionLayout.transitionToState(R.id.expanded);
                    return;
                } else {
                    motionLayout.transitionToState(R.id.minimized);
                    return;
                }
            // Reached for every type except 0, including negative values.
            default:
                Function0 invokeCallback = (Function0) this.action;
                Intrinsics.checkNotNullParameter(invokeCallback, "$onSendCodeClick");
                invokeCallback.invoke();
                return;
        }
    }

    /**
     * The same Object slot holds either the holder or the callback, depending on the type given
     * here.
     */
    public ThankYouToggleClickListener(Object obj, int i) {
        this.type = i;
        this.action = obj;
    }
}
