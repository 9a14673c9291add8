package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import l9.a_2;

public final class FragmentDialogBinding implements a_2 {

    @NonNull public final FrameLayout content;
    @NonNull public final FrameLayout root;

    /**
     * The first argument becomes root, the view a() returns; the second becomes content.
     */
    public FragmentDialogBinding(@NonNull final FrameLayout frameLayout,
        @NonNull final FrameLayout frameLayout2, @NonNull final View view) {
        this.root = frameLayout;
        this.content = frameLayout2;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
