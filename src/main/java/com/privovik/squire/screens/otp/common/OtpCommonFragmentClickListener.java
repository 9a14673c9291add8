/*
 * Handles clicks for two views of an OtpCommonFragment and picks the action by the index fixed at
 * construction. Index 0 runs the fragment's back-press action, and any other index dispatches a
 * SendCode message.
 */
package com.privovik.squire.screens.otp.common;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OtpCommonFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final OtpCommonFragment fragment;

    public OtpCommonFragmentClickListener(OtpCommonFragment otpCommonFragment, int i) {
        this.index = i;
        this.fragment = otpCommonFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        OtpCommonFragment otpCommonFragment = this.fragment;
        // Only 0 is matched explicitly, so an index such as 1 or 7 takes the default branch and
        // sends SendCode.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(otpCommonFragment, "this$0");
                otpCommonFragment.getBackPressAction().invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(otpCommonFragment, "this$0");
                otpCommonFragment.dispatchMessage(OtpCommon.Msg.SendCode.INSTANCE);
                return;
        }
    }
}
