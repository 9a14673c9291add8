/*
 * Gives the edit phone screen typed access to a close button, a phone input with its label and
 * title, a verification code field with its confirmation text, a resend button, a save button and
 * a verify layout, all under a NestedScrollView root. Instances come from the public constructor,
 * which stores each view as given, with no lookup or check.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textview.MaterialTextView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.OutlineButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.inputs.PhoneInput;
import com.privovik.squireui.inputs.VerificationCodeTextfield;
import com.privovik.squirecutzconnect.R;

public final class FragmentEditPhoneBinding implements ViewBinding {
    /**
     * Returned by getRoot; typed as NestedScrollView so callers get its scrolling methods without
     * a cast.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final CloseButton close;
    @NonNull
    public final PhoneInput editPhoneInput;
    @NonNull
    public final MaterialTextView editPhoneLabel;
    /**
     * A separate field from rootView, though of the same type; the constructor stores whichever
     * view it is given for each.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView editPhoneTitle;
    @NonNull
    public final OutlineButton resendCode;
    @NonNull
    public final PrimaryButton save;
    @NonNull
    public final MaterialTextView textVerificationConfirm;
    @NonNull
    public final VerificationCodeTextfield verificationCodeTextField;
    @NonNull
    public final LinearLayout verifyPhoneNumberLayout;

    /**
     * Ten views follow the root, several sharing a type, so arguments must be passed in the
     * declared order; nothing here checks for null.
     */
    public FragmentEditPhoneBinding(@NonNull NestedScrollView rootView, @NonNull CloseButton close, @NonNull PhoneInput editPhoneInput, @NonNull MaterialTextView editPhoneLabel, @NonNull NestedScrollView scrollView, @NonNull TextView editPhoneTitle, @NonNull OutlineButton resendCode, @NonNull PrimaryButton save, @NonNull MaterialTextView textVerificationConfirm, @NonNull VerificationCodeTextfield verificationCodeTextField, @NonNull LinearLayout verifyPhoneNumberLayout) {
        this.rootView = rootView;
        this.close = close;
        this.editPhoneInput = editPhoneInput;
        this.editPhoneLabel = editPhoneLabel;
        this.scrollView = scrollView;
        this.editPhoneTitle = editPhoneTitle;
        this.resendCode = resendCode;
        this.save = save;
        this.textVerificationConfirm = textVerificationConfirm;
        this.verificationCodeTextField = verificationCodeTextField;
        this.verifyPhoneNumberLayout = verifyPhoneNumberLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
