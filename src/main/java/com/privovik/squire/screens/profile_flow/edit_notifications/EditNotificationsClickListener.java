/*
 * Maps clicks on the notification settings views of an EditNotificationsFragment to actions chosen
 * by the index fixed at construction. Index 0 dispatches Save, and index 2 either hides the
 * keyboard or dismisses the fragment. Indices 1 and 3 to 9, plus the default, each dispatch one
 * NotificationToggled message. Every message reaches the fragment through dispatchMessage, so the
 * listener keeps no state beyond its index and fragment.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications;

import android.content.Context;
import android.view.View;

import com.privovik.common.utils.ExtensionsKt;

import lr.Intrinsics;

public final class EditNotificationsClickListener implements View.OnClickListener {
    /**
     * Each listener handles a single action, since index is final and set once in the constructor.
     */
    public final int index;
    public final EditNotificationsFragment fragment;

    public EditNotificationsClickListener(EditNotificationsFragment editNotificationsFragment, int i) {
        this.index = i;
        this.fragment = editNotificationsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        EditNotificationsFragment editNotificationsFragment = this.fragment;
        // The toggle messages cover three events (cancel, confirm, reschedule) across three
        // channels (email, phone, push). For example, index 4 sends ToggleConfirmPhone and index 9
        // sends ToggleCancelEmail.
        switch (i) {
            case 0:
                // Each branch first passes the fragment with the label this$0 to Intrinsics.J
                // before using it.
                EditNotificationsFragment.Companion companion = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.Save.INSTANCE);
                return;
            case 1:
                EditNotificationsFragment.Companion companion2 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleCancelPush.INSTANCE);
                return;
            case 2:
                EditNotificationsFragment.Companion companion3 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                // Unlike the other branches, this one reads the clicked view, so it depends on
                // onClick receiving a non-null view. The view's context goes to hideKeyboard
                // together with the view.
                Context context = view.getContext();
                Intrinsics.I(context, "getContext(...)");
                // When hideKeyboard returns true, the click ends here and the fragment stays open.
                // Only a false result reaches dismiss, so the same view may need a second tap to
                // close the fragment.
                if (ExtensionsKt.hideKeyboard(context, view)) {
                    return;
                }
                editNotificationsFragment.dismiss();
                return;
            case 3:
                EditNotificationsFragment.Companion companion4 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleConfirmEmail.INSTANCE);
                return;
            case 4:
                EditNotificationsFragment.Companion companion5 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleConfirmPhone.INSTANCE);
                return;
            case 5:
                EditNotificationsFragment.Companion companion6 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleConfirmPush.INSTANCE);
                return;
            case 6:
                EditNotificationsFragment.Companion companion7 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleRescheduleEmail.INSTANCE);
                return;
            case 7:
                EditNotificationsFragment.Companion companion8 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleReschedulePhone.INSTANCE);
                return;
            case 8:
                EditNotificationsFragment.Companion companion9 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleReschedulePush.INSTANCE);
                return;
            case 9:
                EditNotificationsFragment.Companion companion10 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleCancelEmail.INSTANCE);
                return;
            // Any index above 9 or below 0 also lands here and sends ToggleCancelPhone, so a
            // listener built with index 10, for example, toggles cancel by phone.
            default:
                EditNotificationsFragment.Companion companion11 = EditNotificationsFragment.Companion;
                Intrinsics.J(editNotificationsFragment, "this$0");
                editNotificationsFragment.dispatchMessage(EditNotifications.Msg.NotificationToggled.ToggleCancelPhone.INSTANCE);
                return;
        }
    }
}
