/*
 * Handles a tap on the custom tip option. If the custom tip view is in its Focused state the tap
 * only resets it and re-renders the tip changer from the stored TipInfo; otherwise it reports a
 * selection of null through the controller's onTipSelected callback.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2;

import android.view.View;

import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo;
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartV2CustomTipView;

import kotlin.jvm.internal.Intrinsics;

public final class CartV2CustomTipClickListener implements View.OnClickListener {
    public final TipViewsController controller;
    public final TipInfo info;
    public final CartV2CustomTipView view;

    public CartV2CustomTipClickListener(CartV2CustomTipView cartV2CustomTipView, TipViewsController tipViewsController, TipInfo tipInfo) {
        this.view = cartV2CustomTipView;
        this.controller = tipViewsController;
        this.info = tipInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartV2CustomTipView cartV2CustomTipView = this.view;
        // areEqual also accepts a null state, which counts as not focused.
        boolean focused = Intrinsics.areEqual(cartV2CustomTipView.state, CartV2CustomTipView.State.Focused.instance);
        TipViewsController tipViewsController = this.controller;
        if (focused) {
            cartV2CustomTipView.reset();
            int i = TipViewsController.INITIAL_INDEX;
            tipViewsController.renderTipChanger(this.info);
        } else {
            // Passes null rather than a Tip, in contrast to the predefined tip listener, which
            // passes its Tip.Predefined.
            tipViewsController.onTipSelected.invoke(null);
        }
    }
}
