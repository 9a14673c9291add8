/*
 * Wraps the survey host FrameLayout and exposes it both as the root and as surveysContent.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import com.privovik.squirecutzconnect.R;

public final class FragmentSurveyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout surveysContent;

    private FragmentSurveyBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout surveysContent) {
        this.rootView = rootView;
        this.surveysContent = surveysContent;
    }

    @NonNull
    public static FragmentSurveyBinding bind(@NonNull View rootView) {
        // No child lookup happens here: the same root view is passed twice, so surveysContent and
        // getRoot refer to one FrameLayout. The cast throws ClassCastException for any other root
        // type.
        return new FragmentSurveyBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
