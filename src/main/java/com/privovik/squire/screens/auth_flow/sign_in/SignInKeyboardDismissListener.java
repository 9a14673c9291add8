/*
 * Hides the soft keyboard when the view it is attached to is clicked, using that view's own
 * context and the view itself as the target. It has no fields, so one instance can serve several
 * views.
 */
package com.privovik.squire.screens.auth_flow.sign_in;

import android.content.Context;
import android.view.View;

import com.privovik.common.utils.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SignInKeyboardDismissListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SignInFragment.Companion companion = SignInFragment.Companion;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ExtensionsKt.hideKeyboard(context, view);
    }
}
