/*
 * Binds an included sign-in block whose LinearLayout root holds a heading, phone and email
 * continue buttons, a verification hint, a missing-info container with its own text, and footer
 * tips. bind, the only factory, takes an already inflated root and fills every final field with
 * one findViewById call per id.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInKycIncludeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textSignIn;
    @NonNull
    public final MaterialButton buttonContinueWithPhone;
    @NonNull
    public final MaterialButton buttonContinueWithEmail;
    @NonNull
    public final TextView hintVerification;
    /**
     * Both the missingInfoLayout container and the missingInfoText inside it are exposed, so
     * callers can toggle the block and set its message separately.
     */
    @NonNull
    public final LinearLayout missingInfoLayout;
    @NonNull
    public final TextView missingInfoText;
    @NonNull
    public final TextView footerTips;

    private FragmentSignInKycIncludeBinding(@NonNull LinearLayout rootView, @NonNull TextView textSignIn, @NonNull MaterialButton buttonContinueWithPhone, @NonNull MaterialButton buttonContinueWithEmail, @NonNull TextView hintVerification, @NonNull LinearLayout missingInfoLayout, @NonNull TextView missingInfoText, @NonNull TextView footerTips) {
        this.rootView = rootView;
        this.textSignIn = textSignIn;
        this.buttonContinueWithPhone = buttonContinueWithPhone;
        this.buttonContinueWithEmail = buttonContinueWithEmail;
        this.hintVerification = hintVerification;
        this.missingInfoLayout = missingInfoLayout;
        this.missingInfoText = missingInfoText;
        this.footerTips = footerTips;
    }

    @NonNull
    public static FragmentSignInKycIncludeBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the view is not a LinearLayout. Five of the arguments are
        // TextViews, so their order must match the constructor exactly or the fields would point
        // at the wrong views without any compile error.
        return new FragmentSignInKycIncludeBinding((LinearLayout) rootView, rootView.findViewById(R.id.textSignIn), rootView.findViewById(R.id.buttonContinueWithPhone), rootView.findViewById(R.id.buttonContinueWithEmail), rootView.findViewById(R.id.hintVerification), rootView.findViewById(R.id.missingInfoLayout), rootView.findViewById(R.id.missingInfoText), rootView.findViewById(R.id.footerTips));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
