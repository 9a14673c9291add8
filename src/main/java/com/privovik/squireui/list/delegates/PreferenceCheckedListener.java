package com.privovik.squireui.list.delegates;

import android.widget.CompoundButton;

import lr.NullChecks;

import sm.AdapterViewHolder;

/**
 * Checked-change listener for rows bound to an IconTitlePreferenceListItem. The holder must be
 * bound to that class, or the id read throws ClassCastException.
 */
public final class PreferenceCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AdapterViewHolder holder;

    public PreferenceCheckedListener(AdapterViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NullChecks.checkParameter(null, "$onPreferenceChanged");
        AdapterViewHolder adapterViewHolder = this.holder;
        NullChecks.checkParameter(adapterViewHolder, "$this_adapterDelegateViewBinding");
        String id = ((IconTitlePreferenceListItem) adapterViewHolder.getItem()).id;
        throw null;
    }
}
