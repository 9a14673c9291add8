/*
 * When the dialog is dismissed, runs the onDismiss callback of the dialog data it was built with,
 * and throws NullPointerException first if that data is null.
 */
package com.privovik.squireui.globalerror;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogDismissListener implements DialogInterface.OnDismissListener{

    public final ErrorDialogData.Show show;
    public ErrorDialogDismissListener(ErrorDialogData.Show show) {

        this.show = show;
    }
    @Override
    public final void onDismiss(DialogInterface dialog) {

        ErrorDialogData.Show errorDialogData = this.show;
        Intrinsics.checkNotNullParameter(errorDialogData, "$errorDialogData");
        errorDialogData.getOnDismiss().invoke();

    }


}
