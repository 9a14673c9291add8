package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import l9.a_2;

/**
 * The first constructor argument is root and is what a() returns; the second is bottomSheet.
 */
public final class FragmentBottomSheetBinding implements a_2 {

    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final FrameLayout root;

    public FragmentBottomSheetBinding(
        @NonNull final FrameLayout frameLayout,
        @NonNull final FrameLayout frameLayout2
    ) {
        this.root = frameLayout;
        this.bottomSheet = frameLayout2;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
