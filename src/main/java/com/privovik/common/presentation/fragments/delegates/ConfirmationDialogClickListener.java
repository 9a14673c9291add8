/*
 * Click handler for a confirmation bottom-sheet delegate. A tap runs either the delegate's confirm
 * callback or its cancel callback, then calls d0 on the dialog's behavior. The int kind picks the
 * callback: 0 runs confirmAction, and 1 or any other value runs cancelAction. The callback always
 * runs before the dialog is touched, so it still fires when the delegate holds no dialog.
 */
package com.privovik.common.presentation.fragments.delegates;

import android.view.View;

import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationDialogClickListener implements View.OnClickListener {

    /**
     * Only 0 is distinct; every value other than 0 behaves exactly like 1.
     */
    public final int kind;
    public final FragmentConfirmationDialogDelegate delegate;

    public ConfirmationDialogClickListener(FragmentConfirmationDialogDelegate fragmentUiDelegate, int i) {
        this.kind = i;
        this.delegate = fragmentUiDelegate;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FragmentConfirmationDialogDelegate confirmationDialog = this.delegate;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                // Runs before d0, so a callback that throws leaves the sheet behavior untouched.
                confirmationDialog.confirmAction.invoke();
                SquireBottomSheetDialog dialog = confirmationDialog.dialog;
                if (dialog != null) {
                    dialog.getBehavior().d0();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                confirmationDialog.cancelAction.invoke();
                SquireBottomSheetDialog dialog2 = confirmationDialog.dialog;
                if (dialog2 != null) {
                    dialog2.getBehavior().d0();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(confirmationDialog, "this$0");
                confirmationDialog.cancelAction.invoke();
                SquireBottomSheetDialog dialog3 = confirmationDialog.dialog;
                if (dialog3 != null) {
                    dialog3.getBehavior().d0();
                    return;
                }
                return;
        }
    }
}
