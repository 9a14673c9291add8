package com.privovik.squire.data.features.appointments;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * The item of a list row whose view was clicked, as the rows' click listeners read it.
 */
public final class DelegateItems {
    private DelegateItems() {
    }

    /**
     * Checks that the click callback and the row's holder are there (named as in the row's code),
     * then returns the holder's item.
     */
    public static Object checkedItem(Object callback, String callbackName, AdapterDelegateViewBindingViewHolder<?, ?> holder, String holderName) {
        Intrinsics.checkNotNullParameter(callback, callbackName);
        Intrinsics.checkNotNullParameter(holder, holderName);
        return holder.getItem();
    }
}
