package com.privovik.common.presentation.fragments.delegates;

import com.privovik.common.presentation.fragments.bottom_sheet.SquireBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Collapses (shows) the sheet of the dialog captured at construction. The call reaches that
 * instance even if another dialog has replaced it.
 */
public final class ConfirmationDialogDismissRunnable implements Runnable {
    public final FragmentConfirmationDialogDelegate.ConfirmationBottomSheetDialog dialog;

    public ConfirmationDialogDismissRunnable(FragmentConfirmationDialogDelegate.ConfirmationBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SquireBottomSheetDialog this_apply = dialog;
        Intrinsics.checkNotNullParameter(this_apply, "this$0");
        this_apply.getBehavior().setState(4);
    }
}
