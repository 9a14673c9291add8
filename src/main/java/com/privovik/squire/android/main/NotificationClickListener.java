/*
 * Handles a tap on an in-app notification view shown by MainActivity. It forwards the tapped
 * notification to the main view model as a click message, detaches the click handler from the
 * container, and fades the view out through the activity's drag-to-dismiss listener. The three
 * references are fixed at construction, so each shown notification needs its own instance.
 */
package com.privovik.squire.android.main;

import android.view.View;

import com.privovik.squire.data.notifications.SquireForegroundNotification;
import com.privovik.squire.databinding.ViewNotificationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final ViewNotificationBinding binding;
    public final SquireForegroundNotification notification;

    public NotificationClickListener(MainActivity mainActivity, SquireForegroundNotification squireForegroundNotification, ViewNotificationBinding viewNotificationBinding) {
        this.activity = mainActivity;
        this.notification = squireForegroundNotification;
        this.binding = viewNotificationBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SquireForegroundNotification squireForegroundNotification = this.notification;
        Intrinsics.checkNotNullParameter(squireForegroundNotification, "$squireForegroundNotification");
        ViewNotificationBinding this_apply = this.binding;
        Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        this$0.getMainViewModel().dispatch(new Main.Msg.OnSquireForegroundNotificationClicked(squireForegroundNotification));
        // Clearing the container's click listener after dispatching stops a second tap during the
        // fade from sending the message again.
        this_apply.container.setOnClickListener(null);
        DragToDismissTouchListener dragToDismissTouchListener = this$0.getDragToDismissTouchListener();
        // Throws if the activity has no drag-to-dismiss listener when the click arrives, so one
        // must be set before this listener can fire.
        Intrinsics.checkNotNull(dragToDismissTouchListener);
        dragToDismissTouchListener.fadeOut();
    }
}
