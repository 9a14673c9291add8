/*
 * Handles keyboard action keys for two auth screens in one class. Variant 0 serves the sign-in
 * email field: on "next" (5) it sends the field's text as EmailInputConfirmed. Any other variant
 * serves sign-up step 1: on "done" (6) it closes the keyboard and sends Continue. The fragment and
 * binding passed in must match the variant, because each branch casts them to that screen's types.
 */
package com.privovik.squire.screens.auth_flow.sign_in;

import android.view.KeyEvent;
import android.widget.TextView;

import com.privovik.common.presentation.fragments.EffektFragment;
import com.privovik.common.utils.ExtensionsKt;
import com.privovik.squire.databinding.FragmentSignInSignedOutIncludeBinding;
import com.privovik.squire.databinding.FragmentSignupStep1Binding;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1;
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1Fragment;

import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class AuthFlowEditorActionListener implements TextView.OnEditorActionListener {
    // 0: sign-in email input, otherwise: sign-up step 1 input
    public final int variant;
    public final EffektFragment fragment;
    /**
     * Binding of the screen whose input is read; its concrete type must fit the variant.
     */
    public final ViewBinding binding;

    public AuthFlowEditorActionListener(EffektFragment effektFragment, ViewBinding viewBinding, int variant) {
        this.variant = variant;
        this.fragment = effektFragment;
        this.binding = viewBinding;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {
        switch (this.variant) {
            case 0: {
                EffektFragment effektFragment = this.fragment;
                ViewBinding viewBinding = this.binding;
                SignInFragment.Companion companion = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                Intrinsics.checkNotNullParameter(viewBinding, "$this_onViewCreated");
                // Any other id, such as done (6), returns false here, so the email field keeps its
                // default handling.
                if (i == 5) {
                    // The text is read when the action fires, so the message carries whatever the
                    // field holds at that moment, not a value taken at construction.
                    effektFragment.dispatchMessage(new SignIn.Msg.UserActions.SignedOutActions.EmailInputConfirmed(((FragmentSignInSignedOutIncludeBinding) viewBinding).emailInput.getText()));
                    return true;
                }
                return false;
            }
            default: {
                EffektFragment effektFragment = this.fragment;
                ViewBinding viewBinding = this.binding;
                SignUpStep1Fragment.Companion companion = SignUpStep1Fragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                Intrinsics.checkNotNullParameter(viewBinding, "$this_apply");
                if (i == 6) {
                    // Casting the fragment to SignUpStep1Fragment and the binding to
                    // FragmentSignupStep1Binding throws ClassCastException if this listener was
                    // built for the sign-in screen with a non-zero variant.
                    FragmentSignupStep1Binding binding = ((SignUpStep1Fragment) effektFragment).getBinding();
                    Intrinsics.checkNotNullExpressionValue(binding, "<get-binding>(...)");
                    // hideKeyboard takes its context from the fragment's current binding and
                    // targets the password field's EditText. This closes the keyboard before the
                    // Continue message goes out.
                    ExtensionsKt.hideKeyboard(ExtensionsKt.getBindingContext(binding), ((FragmentSignupStep1Binding) viewBinding).passwordInput.getEditText());
                    effektFragment.dispatchMessage(new SignUpStep1.Msg.Continue());
                    return true;
                }
                return false;
            }
        }
    }
}
