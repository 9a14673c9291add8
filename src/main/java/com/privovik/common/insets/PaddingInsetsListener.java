package com.privovik.common.insets;

import android.graphics.Rect;
import android.view.View;

import g5.OnApplyWindowInsetsListener;
import g5.WindowInsetsCompat;

import lr.Intrinsics;

import wu.n_2;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final n_2 block;
    public final Rect initialPadding;

    public PaddingInsetsListener(n_2 block, Rect rect) {
        this.block = block;
        this.initialPadding = rect;
    }

    @Override // g5.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        n_2 insetsBlock = this.block;
        Intrinsics.J(insetsBlock, "$block");
        Rect rect = this.initialPadding;
        Intrinsics.J(rect, "$initialPadding");
        Intrinsics.J(view, "v");
        // Every call gets the same Rect given at construction, not the view's current padding. The
        // block's result is returned as the insets.
        return (WindowInsetsCompat) insetsBlock.invoke(view, windowInsets, rect);
    }
}
