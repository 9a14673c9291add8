/*
 * Wraps an already inflated FrameLayout as a binding with no child references; bind only casts the
 * given view, so any other root type throws ClassCastException, and getRoot returns that same
 * view.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthFlowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentAuthFlowBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentAuthFlowBinding bind(@NonNull View rootView) {
        return new FragmentAuthFlowBinding((FrameLayout) rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
