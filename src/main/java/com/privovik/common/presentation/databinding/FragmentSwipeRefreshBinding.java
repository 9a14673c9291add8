/*
 * Wraps an already inflated view whose root is a SwipeRefreshLayout; bind() only casts, so any
 * other view type throws ClassCastException, and a() returns that same layout.
 */
package com.privovik.common.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import l9.a_2;

/**
 * Binding for fragments that have swipe refresh as their root
 */
public final class FragmentSwipeRefreshBinding implements a_2 {

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public FragmentSwipeRefreshBinding(
        @NonNull final SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public View a() {
        return swipeRefreshLayout;
    }

    @NonNull
    public static FragmentSwipeRefreshBinding bind(@NonNull View root) {
        return new FragmentSwipeRefreshBinding((SwipeRefreshLayout) root);
    }
}
