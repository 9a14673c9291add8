package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import l9.a_2;

public final class LayoutIntermediateLoaderBinding implements a_2 {

    @NonNull
    public final FrameLayout root;

    public LayoutIntermediateLoaderBinding(@NonNull final FrameLayout frameLayout) {
        this.root = frameLayout;
    }

    /**
     * The loader frame itself is the root; the binding exposes nothing else.
     */
    @Override
    @NonNull
    public View a() {
        return root;
    }
}
