/*
 * Handles a tap on one predefined tip option. While the custom tip view is Focused, the tap only
 * resets that view and re-renders the tip changer from TipInfo, so no tip is chosen; from any
 * other state it passes the Tip.Predefined given at construction to onTipSelected.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2;

import android.view.View;

import com.privovik.squire.data.features.tips.Tip;
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo;
import com.privovik.squire.screens.booking_flow_v3.cart.view.CartV2CustomTipView;

import kotlin.jvm.internal.Intrinsics;

public final class CartV2PredefinedTipClickListener implements View.OnClickListener {
    public final TipViewsController controller;
    public final TipInfo info;
    /**
     * The tip this listener reports; fixed per listener, so each option needs its own instance.
     */
    public final Tip.Predefined predefined;
    public final CartV2CustomTipView view;

    public CartV2PredefinedTipClickListener(CartV2CustomTipView cartV2CustomTipView, TipViewsController tipViewsController, TipInfo tipInfo, Tip.Predefined predefined) {
        this.view = cartV2CustomTipView;
        this.controller = tipViewsController;
        this.info = tipInfo;
        this.predefined = predefined;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartV2CustomTipView cartV2CustomTipView = this.view;
        // As in the custom tip listener, a null state compares unequal to Focused and so leads to
        // selecting this tip.
        boolean focused = Intrinsics.areEqual(cartV2CustomTipView.state, CartV2CustomTipView.State.Focused.instance);
        TipViewsController tipViewsController = this.controller;
        if (focused) {
            cartV2CustomTipView.reset();
            int i = TipViewsController.INITIAL_INDEX;
            tipViewsController.renderTipChanger(this.info);
        } else {
            tipViewsController.onTipSelected.invoke(this.predefined);
        }
    }
}
