package com.privovik.common.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import l9.a_2;

public final class ViewDimBinding implements a_2 {

    @NonNull
    public final View root;

    /**
     * Any View can serve here; it is also the root that a() returns.
     */
    public ViewDimBinding(@NonNull final View view) {
        this.root = view;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }
}
