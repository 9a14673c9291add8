/*
 * Wraps a view and a one-argument function so that running it calls the function with that view,
 * for code that takes a Runnable. The kind value is stored, but both switch branches do the same
 * thing. Each null-checks the function and the view and then invokes the function once with the
 * view, so a null in either throws before the call.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.utils;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final public class RequestLayoutRunnable implements Runnable {
    public final int kind;
    public final Function1 requestLayoutAction;
    public final View targetView;

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        View view = this.targetView;
        Function1 action = this.requestLayoutAction;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(action, "$requestLayoutAction");
                    Intrinsics.checkNotNullParameter(view, "$this_requestLayoutSafe");
                    // The function's return value is discarded.
                    action.invoke(view);

                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(action, "$requestLayoutAction");
                Intrinsics.checkNotNullParameter(view, "$this_requestLayoutSafe");
                action.invoke(view);

                return;
        }
    }

    public RequestLayoutRunnable(int i, View view, Function1 function1) {
        this.kind = i;
        this.requestLayoutAction = function1;
        this.targetView = view;
    }
}
