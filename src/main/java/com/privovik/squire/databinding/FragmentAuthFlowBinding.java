package com.privovik.squire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;

import l9.a_2;

public final class FragmentAuthFlowBinding implements a_2 {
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
    public FrameLayout a() {
        return rootView;
    }
}
