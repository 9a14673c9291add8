/*
 * Holds typed references to the two frame layouts of the fragment_bottom_sheet layout, so callers
 * reach them without lookups by id. inflate() builds the view tree and the binding together, and
 * a() hands back the root.
 */
package com.privovik.common.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.privovik.squirecutzconnect.R;

import l9.a_2;

/**
 * The first constructor argument is root and is what a() returns; the second is bottomSheetContainer.
 */
public final class FragmentBottomSheetBinding implements a_2 {

    @NonNull
    public final FrameLayout bottomSheetContainer;
    @NonNull
    public final FrameLayout root;

    public FragmentBottomSheetBinding(
        @NonNull final FrameLayout frameLayout,
        @NonNull final FrameLayout frameLayout2
    ) {
        this.root = frameLayout;
        this.bottomSheetContainer = frameLayout2;
    }

    public static FragmentBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here (false), so the parent only supplies layout params;
        // attaching is a separate addView when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentBottomSheetBinding((FrameLayout) root, root.findViewById(R.id.bottomSheetContainer));
    }

    @Override
    @NonNull
    public View a() {
        return root;
    }

}
