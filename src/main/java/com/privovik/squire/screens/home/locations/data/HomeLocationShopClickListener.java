package com.privovik.squire.screens.home.locations.data;

import android.view.View;

import kotlin.jvm.functions.Function1;

import sm.b_2;

/**
 * Hands the shop of the holder's current item to the callback.
 */
public final class HomeLocationShopClickListener implements View.OnClickListener {
    public final int variant;
    public final Function1 callback;
    public final b_2 holder;

    public HomeLocationShopClickListener(Function1 function1, b_2 adapterViewHolder, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.holder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The shop is read at click time. A holder whose v() is not a HomeLocationShopListItem
        // throws ClassCastException in either branch.
        switch (this.variant) {
            case 0:
                this.callback.invoke(((HomeLocationShopListItem) this.holder.v()).shop);
                return;
            default:
                this.callback.invoke(((HomeLocationShopListItem) this.holder.v()).shop);
                return;
        }
    }
}
