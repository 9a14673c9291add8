/*
 * Wraps the sign-in screen's FrameLayout and gives typed access to the close button, the header
 * icon and label, two page containers, the verification message, the code entry field and the
 * resend button. bind is the only way to build it because the constructor is private, and the ids
 * are resolved once at bind time. The binding does not set any view's visibility, so which page
 * container is shown is up to the code that uses these fields.
 */
package com.privovik.squire.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.privovik.squirecutzconnect.R;
import com.privovik.squireui.buttons.OutlineButton;
import com.privovik.squireui.inputs.VerificationCodeTextfield;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignInBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final ImageView iconSignIn;
    @NonNull
    public final TextView labelSignIn;
    @NonNull
    public final LinearLayout page1Layout;
    /**
     * Holds the container for the code-entry step, alongside page1Layout for the step before it.
     */
    @NonNull
    public final LinearLayout page2WithAuthCodeLayout;
    @NonNull
    public final TextView textVerificationConfirm;
    @NonNull
    public final VerificationCodeTextfield verificationCodeTextField;
    @NonNull
    public final OutlineButton resendCode;

    private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull ImageButton buttonClose, @NonNull ImageView iconSignIn, @NonNull TextView labelSignIn, @NonNull LinearLayout page1Layout, @NonNull LinearLayout page2WithAuthCodeLayout, @NonNull TextView textVerificationConfirm, @NonNull VerificationCodeTextfield verificationCodeTextField, @NonNull OutlineButton resendCode) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.iconSignIn = iconSignIn;
        this.labelSignIn = labelSignIn;
        this.page1Layout = page1Layout;
        this.page2WithAuthCodeLayout = page2WithAuthCodeLayout;
        this.textVerificationConfirm = textVerificationConfirm;
        this.verificationCodeTextField = verificationCodeTextField;
        this.resendCode = resendCode;
    }

    @NonNull
    public static FragmentSignInBinding bind(@NonNull View rootView) {
        // The cast requires a FrameLayout root and throws ClassCastException otherwise. Each
        // findViewById walks rootView and its subtree, and the nine arguments must follow the
        // constructor order because several share the TextView or LinearLayout type and would
        // silently swap if reordered.
        return new FragmentSignInBinding((FrameLayout) rootView, rootView.findViewById(R.id.buttonClose), rootView.findViewById(R.id.iconSignIn), rootView.findViewById(R.id.labelSignIn), rootView.findViewById(R.id.page1Layout), rootView.findViewById(R.id.page2WithAuthCodeLayout), rootView.findViewById(R.id.textVerificationConfirm), rootView.findViewById(R.id.verificationCodeTextField), rootView.findViewById(R.id.resendCode));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
