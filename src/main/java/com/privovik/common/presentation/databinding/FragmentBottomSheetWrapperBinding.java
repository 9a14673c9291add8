/*
 * Groups a root frame with three BottomSheetFrameLayout slots for footer, header and main content;
 * it is built only through its constructor, with no inflate or bind here, and a() yields the root.
 */
package com.privovik.common.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.privovik.common.presentation.fragments.bottom_sheet.views.BottomSheetFrameLayout;

import l9.a_2;

public final class FragmentBottomSheetWrapperBinding implements a_2 {

    @NonNull
    public final BottomSheetFrameLayout footerContent;
    public final BottomSheetFrameLayout headerContent;
    @NonNull
    public final FrameLayout root;
    public final BottomSheetFrameLayout mainContent;

    /**
     * The first argument becomes root, which a() returns; then the footer, header and main frames.
     */
    public FragmentBottomSheetWrapperBinding(
        @NonNull final FrameLayout frameLayout,
        @NonNull final BottomSheetFrameLayout bottomSheetFrameLayout,
        @NonNull final BottomSheetFrameLayout bottomSheetFrameLayout2,
        final BottomSheetFrameLayout bottomSheetFrameLayout1
    ) {
        this.root = frameLayout;
        this.footerContent = bottomSheetFrameLayout;
        this.headerContent = bottomSheetFrameLayout2;
        this.mainContent = bottomSheetFrameLayout1;
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
