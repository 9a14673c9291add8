/*
 * Routes a click on a CustomTipView either to its general click callback or to tip confirmation,
 * depending on an int code fixed once in the constructor.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CustomTipClickListener implements View.OnClickListener {
    // 0: runs the view's click callback; otherwise confirms the entered tip
    public final int action;

    public final CustomTipView tipView;

    public CustomTipClickListener(CustomTipView customTipView, int action) {
        this.action = action;
        this.tipView = customTipView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CustomTipView tipView = this.tipView;
        switch (action) {
            case 0:
                int defaultFlags = CustomTipView.DEFAULT_FLAGS;
                // The null check runs on every click, before the view's callback is fetched and
                // invoked.
                Intrinsics.checkNotNullParameter(tipView, "this$0");
                tipView.getOnClick().invoke();
                return;
            // Every code other than 0 confirms the tip through the view's static handler.
            default:
                CustomTipView.handleConfirm(tipView);
                return;
        }
    }
}
