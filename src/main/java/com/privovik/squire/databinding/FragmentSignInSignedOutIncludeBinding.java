/*
 * Wraps an included signed-out block, a LinearLayout holding an email input and a processing
 * indicator. bind, the only way to create it, resolves both children by id once and keeps them in
 * final fields.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;
import com.privovik.squireui.inputs.LabeledInput;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInSignedOutIncludeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LabeledInput emailInput;
    @NonNull
    public final ProcessingIndicator loading;

    private FragmentSignInSignedOutIncludeBinding(@NonNull LinearLayout rootView, @NonNull LabeledInput emailInput, @NonNull ProcessingIndicator loading) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.loading = loading;
    }

    @NonNull
    public static FragmentSignInSignedOutIncludeBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. findViewById
        // searches the root and its subtree.
        return new FragmentSignInSignedOutIncludeBinding((LinearLayout) rootView, rootView.findViewById(R.id.emailInput), rootView.findViewById(R.id.loading));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
