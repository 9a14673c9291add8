/*
 * Sends the auth home screen's button clicks to the fragment as messages. The constructor's id
 * decides which message every click from this listener sends, so one class backs several buttons
 * on the fragment.
 */
package com.privovik.squire.screens.auth_flow.auth_home;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AuthHomeClickListener implements View.OnClickListener {
    /**
     * 0 means SignIn, 1 means SignUp, and any other value, including negatives, falls through to
     * SignInWithGoogle.
     */
    public final int id;
    public final EffektFragment fragment;

    public AuthHomeClickListener(AuthHomeFragment authHomeFragment, int i) {
        this.id = i;
        this.fragment = authHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        EffektFragment effektFragment = this.fragment;
        switch (i) {
            case 0:
                AuthHomeFragment.Companion companion = AuthHomeFragment.Companion;
                // Fails with an exception if the fragment is null, so no message is dispatched.
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                // Each click builds a new message instance.
                effektFragment.dispatchMessage(new AuthHome.Msg.ViewClicked.SignIn());
                return;
            case 1:
                AuthHomeFragment.Companion companion2 = AuthHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(new AuthHome.Msg.ViewClicked.SignUp());
                return;
            default:
                AuthHomeFragment.Companion companion3 = AuthHomeFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(new AuthHome.Msg.ViewClicked.SignInWithGoogle());
                return;
        }
    }
}
