/*
 * Listens for checked-state changes on a compound button in a list row backed by a view-binding
 * holder whose item is an IconTitlePreferenceListItem.
 */
package com.privovik.squireui.list.delegates;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Holder passed at construction is the listener's only state; the checked flag it receives is
     * not stored.
     */
    public final AdapterDelegateViewBindingViewHolder holder;

    public PreferenceCheckedListener(AdapterDelegateViewBindingViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(null, "$onPreferenceChanged");
        AdapterDelegateViewBindingViewHolder adapterViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        String id = ((IconTitlePreferenceListItem) adapterViewHolder.getItem()).getId();
        throw null;
    }
}
