/*
 * Wraps an inflated ConstraintLayout and exposes six of its children, three MaterialButtons, an
 * ImageButton, a divider View and a ProcessingIndicator, as fields. There is no inflate helper, so
 * callers inflate the layout themselves and pass its root to bind, which is the only way to build
 * an instance.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.indicators.ProcessingIndicator;

import androidx.viewbinding.ViewBinding;

public final class FragmentAuthHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton close;
    @NonNull
    public final MaterialButton signInButton;
    @NonNull
    public final MaterialButton signUpButton;
    @NonNull
    public final View googleSignInDivider;
    @NonNull
    public final MaterialButton googleSignInButton;
    @NonNull
    public final ProcessingIndicator processingIndicator;

    /**
     * Private, so instances come only from bind, which supplies the arguments in this same order.
     */
    private FragmentAuthHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton close, @NonNull MaterialButton signInButton, @NonNull MaterialButton signUpButton, @NonNull View googleSignInDivider, @NonNull MaterialButton googleSignInButton, @NonNull ProcessingIndicator processingIndicator) {
        this.rootView = rootView;
        this.close = close;
        this.signInButton = signInButton;
        this.signUpButton = signUpButton;
        this.googleSignInDivider = googleSignInDivider;
        this.googleSignInButton = googleSignInButton;
        this.processingIndicator = processingIndicator;
    }

    /**
     * Each child comes from the root's own findViewById, which checks the root and then its
     * descendants, and the six results go to the constructor in field order; the cast requires a
     * ConstraintLayout root or throws ClassCastException.
     */
    @NonNull
    public static FragmentAuthHomeBinding bind(@NonNull View rootView) {
        return new FragmentAuthHomeBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.close), rootView.findViewById(R.id.signInButton), rootView.findViewById(R.id.signUpButton), rootView.findViewById(R.id.googleSignInDivider), rootView.findViewById(R.id.googleSignInButton), rootView.findViewById(R.id.processingIndicator));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
