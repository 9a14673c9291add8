package com.privovik.squire.screens.home.cards.list.data;

import android.view.View;

import kotlin.jvm.functions.Function1;

import sm.b_2;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final b_2 holder;

    public ItemActionClickListener(Function1 function1, b_2 adapterViewHolder) {
        this.callback = function1;
        this.holder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is read from the holder at click time, not at construction. A holder whose v()
        // is not a PaymentCardListItem throws ClassCastException.
        this.callback.invoke(((PaymentCardListItem) this.holder.v()).card);
    }
}
