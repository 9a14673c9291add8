/*
 * Handles a click on a shop row in an adapter-delegates list: it reads the holder's current item
 * as a HomeLocationShopListItem and passes that item's shop to the stored Function1 callback.
 */
package com.privovik.squire.screens.home.locations.data;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class HomeLocationShopClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    /**
     * The holder is kept instead of the item, so one listener set on a holder reports whatever
     * item that holder is bound to when the click happens.
     */
    public HomeLocationShopClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterViewHolder, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.holder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The shop is read at click time. A holder whose getItem() is not a HomeLocationShopListItem
        // throws ClassCastException in either branch.
        switch (this.variant) {
            // Both branches run the same call, so 0, 1 or any other variant passes the same shop
            // to the same callback.
            case 0:
                this.callback.invoke(((HomeLocationShopListItem) this.holder.getItem()).getShop());
                return;
            default:
                this.callback.invoke(((HomeLocationShopListItem) this.holder.getItem()).getShop());
                return;
        }
    }
}
