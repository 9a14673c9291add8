package com.privovik.squire.screens.home.appointments;

import android.animation.TimeInterpolator;
import android.view.ViewPropertyAnimator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animation steps for SmartReminderView. Type 0 fades the animation view in, 1 sets the state to
 * FINISHED, and any other value plays the animation view.
 */
public final class SmartReminderRunnable implements Runnable {
    // Selects which animation step this runnable performs.
    public final int type;
    public final SmartReminderView reminderView;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(this.reminderView, "this$0");
                final AnimateStepInAction onEndAction = new AnimateStepInAction(this.reminderView);
                ViewPropertyAnimator animator = this.reminderView.binding.animationView.animate();
                final SmartReminderView smartReminderView = this.reminderView;
                // Fades in to full opacity over 400 ms after a 100 ms delay, so the fade ends
                // about 500 ms after start().
                animator.alpha(1.0f);
                animator.setDuration(400L);
                animator.setInterpolator((TimeInterpolator) smartReminderView.interpolator);
                animator.setStartDelay(100L);
                // When the fade starts, a type-2 runnable plays the same animation view.
                animator.withStartAction(new SmartReminderRunnable(smartReminderView, 2));
                // withEndAction takes a Runnable, so the Kotlin function is wrapped here.
                animator.withEndAction(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        onEndAction.invoke();
                    }
                });
                animator.start();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.reminderView, "this$0");
                // The state is set directly, with no animation.
                this.reminderView.state = SmartReminderView.State.FINISHED;
                return;
            default:
                Intrinsics.checkNotNullParameter(this.reminderView, "this$0");
                this.reminderView.binding.animationView.playAnimation();
                return;
        }
    }

    public SmartReminderRunnable(SmartReminderView smartReminderView, int i) {
        this.type = i;
        this.reminderView = smartReminderView;
    }
}
