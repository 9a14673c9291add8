/*
 * A Runnable that defers one of two jobs on a SquireBottomSheetAppearanceLogic, chosen by kind:
 * kind 0 applies an AppearanceNotification payload, any other kind requests layout for a ViewGroup
 * payload. The payload's type must match kind, or run() throws ClassCastException.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material;

import android.view.View;
import android.view.ViewGroup;

import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior;
import com.privovik.common.presentation.fragments.bottom_sheet.utils.ViewExtensionsKt;

public final class AppearanceTask implements Runnable {

    public final SquireBottomSheetAppearanceLogic logic;
    public final Object payload;
    public final int kind;

    public AppearanceTask(SquireBottomSheetAppearanceLogic logic, Object payload, int kind) {
        this.kind = kind;
        this.logic = logic;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                this.notifyAppearance((AppearanceNotification) payload);
                break;
            }

            default: {
                this.requestChildLayout((ViewGroup) payload);
                break;
            }
        }
    }

    private void notifyAppearance(AppearanceNotification notification) {
        SquireBottomSheetAppearanceLogic.applyNotification(logic, notification);
    }

    private void requestChildLayout(ViewGroup child) {
        // Marks the logic as having a layout request before it is made; the view found from child
        // is then relaid out through requestLayoutSafe, which is told whether that view and the
        // behavior are mid-layout.
        logic.layoutRequested = true;
        final View shadow = SquireBottomSheetAppearanceLogic.findContentView(child);
        final SquireBottomSheetBehavior behavior = logic.behavior;
        ViewExtensionsKt.requestLayoutSafe(
                shadow,
                shadow.isInLayout(),
                behavior.getInLayoutPass()
        );
    }
}
