/*
 * Window-insets listener that hands each insets dispatch to a three-argument callback, passing the
 * view, the insets and the stored initial padding. The callback's result is returned as the
 * listener's result. The same Rect is passed on every dispatch, so the callback can work from the
 * padding recorded at setup.
 */
package com.privovik.common.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final Function3 block;
    public final Rect initialPadding;

    public PaddingInsetsListener(Function3 block, Rect rect) {
        this.block = block;
        this.initialPadding = rect;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Function3 insetsBlock = this.block;
        Intrinsics.checkNotNullParameter(insetsBlock, "$block");
        Rect rect = this.initialPadding;
        Intrinsics.checkNotNullParameter(rect, "$initialPadding");
        Intrinsics.checkNotNullParameter(view, "v");
        // The cast requires the callback to return WindowInsetsCompat; any other type throws
        // ClassCastException.
        return (WindowInsetsCompat) insetsBlock.invoke(view, windowInsets, rect);
    }
}
