/*
 * View binding for the alert shower layout that holds two SquireRecyclerView references and uses
 * the primary list as its root.
 */
package com.privovik.alerts.databinding;

import android.view.View;

import com.privovik.squireui.list.SquireRecyclerView;

import l9.ViewBinding;

public final class FragmentAlertShowerBinding implements ViewBinding {
    public final SquireRecyclerView primaryList;
    public final SquireRecyclerView secondaryList;

    public FragmentAlertShowerBinding(SquireRecyclerView squireRecyclerView, SquireRecyclerView squireRecyclerView2) {
        this.primaryList = squireRecyclerView;
        this.secondaryList = squireRecyclerView2;
    }

    public static FragmentAlertShowerBinding bind(View view) {
        // The root view itself is cast to the primary list and secondaryList stays null, so
        // callers must null-check it.
        return new FragmentAlertShowerBinding((SquireRecyclerView) view, null);
    }

    @Override // l9.ViewBinding
    public final View getRoot() {
        return this.primaryList;
    }
}
