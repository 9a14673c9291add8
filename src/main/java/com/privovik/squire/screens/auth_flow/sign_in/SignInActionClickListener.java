/*
 * Turns taps on three sign-in buttons into messages for the SignInFragment. The variant fixed at
 * construction picks whether a tap sends ResendCodeClicked, ContinueWithPhone or ContinueWithEmail
 * through dispatchMessage. The clicked view is not read, so one class covers all three buttons.
 */
package com.privovik.squire.screens.auth_flow.sign_in;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SignInActionClickListener implements View.OnClickListener {
    // 0: resend code, 1: continue with phone, otherwise: continue with email
    public final int variant;
    /**
     * Receives every message; each tap builds a fresh message object.
     */
    public final SignInFragment fragment;

    public SignInActionClickListener(SignInFragment signInFragment, int variant) {
        this.variant = variant;
        this.fragment = signInFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Any variant other than 0 or 1, such as 2 or -1, falls to the default branch and sends
        // ContinueWithEmail.
        switch (this.variant) {
            case 0: {
                SignInFragment fragment = this.fragment;
                SignInFragment.Companion companion = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dispatchMessage(new SignIn.Msg.UserActions.Page2Actions.ResendCodeClicked());
                return;
            }
            case 1: {
                SignInFragment fragment = this.fragment;
                SignInFragment.Companion companion = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dispatchMessage(new SignIn.Msg.UserActions.KycActions.ContinueWithPhone());
                return;
            }
            default: {
                SignInFragment fragment = this.fragment;
                SignInFragment.Companion companion = SignInFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.dispatchMessage(new SignIn.Msg.UserActions.KycActions.ContinueWithEmail());
                return;
            }
        }
    }
}
