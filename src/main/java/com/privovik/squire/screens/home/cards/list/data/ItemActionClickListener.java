package com.privovik.squire.screens.home.cards.list.data;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class ItemActionClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final AdapterDelegateViewBindingViewHolder holder;

    public ItemActionClickListener(Function1 function1, AdapterDelegateViewBindingViewHolder adapterViewHolder) {
        this.callback = function1;
        this.holder = adapterViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The item is read from the holder at click time, not at construction. A holder whose getItem()
        // is not a PaymentCardListItem throws ClassCastException.
        this.callback.invoke(((PaymentCardListItem) this.holder.getItem()).getPaymentCard());
    }
}
