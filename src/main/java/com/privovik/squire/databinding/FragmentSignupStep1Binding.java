/*
 * Binds the first signup step, which has a close button, a heading and body text, email and
 * password inputs, a password-requirements container and a continue button under a LinearLayout
 * root. The private constructor leaves bind as the only factory, and bind resolves each id once
 * into a final field.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.inputs.LabeledInput;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignupStep1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final TextView labelSignIn;
    @NonNull
    public final TextView textSignIn;
    @NonNull
    public final LabeledInput emailInput;
    @NonNull
    public final LabeledInput passwordInput;
    /**
     * This is a plain LinearLayout container, so any individual requirement rows inside it are not
     * exposed by this binding.
     */
    @NonNull
    public final LinearLayout passwordRequirements;
    @NonNull
    public final MaterialButton continueButton;

    private FragmentSignupStep1Binding(@NonNull LinearLayout rootView, @NonNull ImageButton close, @NonNull TextView labelSignIn, @NonNull TextView textSignIn, @NonNull LabeledInput emailInput, @NonNull LabeledInput passwordInput, @NonNull LinearLayout passwordRequirements, @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.close = close;
        this.labelSignIn = labelSignIn;
        this.textSignIn = textSignIn;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.passwordRequirements = passwordRequirements;
        this.continueButton = continueButton;
    }

    @NonNull
    public static FragmentSignupStep1Binding bind(@NonNull View rootView) {
        // The cast throws ClassCastException for a non-LinearLayout root. The arguments follow the
        // constructor order, so the two TextViews, the two LabeledInputs and the two LinearLayouts
        // each end up in their matching fields only because of their position.
        return new FragmentSignupStep1Binding((LinearLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.labelSignIn), rootView.findViewById(R.id.textSignIn), rootView.findViewById(R.id.emailInput), rootView.findViewById(R.id.passwordInput), rootView.findViewById(R.id.passwordRequirements), rootView.findViewById(R.id.continueButton));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
