/*
 * Routes a view click to the callback of one of three UI delegate types, chosen by kind. Kind 0
 * runs a bottom button delegate's action, 1 runs a floating action button delegate's clickAction,
 * and any other value runs a retry-on-error delegate's button. The kind must match the delegate's
 * runtime class, because each branch casts the delegate and a mismatch throws ClassCastException.
 */
package com.privovik.common.presentation.fragments.delegates;

import android.view.View;

import dv.w_2;

import kotlin.jvm.internal.Intrinsics;

final public class FragmentUiClickListener implements View.OnClickListener {

    public final int kind;
    public final FragmentUiDelegate delegate;

    public FragmentUiClickListener(FragmentUiDelegate fragmentUiDelegate, int i) {
        this.kind = i;
        this.delegate = fragmentUiDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FragmentUiDelegate fragmentUiDelegate = this.delegate;
        switch (i) {
            case 0:
                FragmentBottomButtonDelegate bottomButtonDelegate = (FragmentBottomButtonDelegate) fragmentUiDelegate;
                w_2[] properties = FragmentBottomButtonDelegate.delegatedProperties;
                Intrinsics.checkNotNullParameter(bottomButtonDelegate, "this$0");
                bottomButtonDelegate.action.invoke();
                return;
            case 1:
                FragmentFabDelegate fabDelegate = (FragmentFabDelegate) fragmentUiDelegate;
                Intrinsics.checkNotNullParameter(fabDelegate, "this$0");
                fabDelegate.clickAction.invoke();
                return;
            default:
                // The retry delegate's actionButton is then cast to Button.Action, so any other
                // Button subtype throws rather than being ignored.
                FragmentRetryOnErrorDelegate retryOnErrorDelegate = (FragmentRetryOnErrorDelegate) fragmentUiDelegate;
                Intrinsics.checkNotNullParameter(retryOnErrorDelegate, "this$0");
                ((FragmentRetryOnErrorDelegate.Button.Action) retryOnErrorDelegate.actionButton).onClick.invoke();
                return;
        }
    }
}
