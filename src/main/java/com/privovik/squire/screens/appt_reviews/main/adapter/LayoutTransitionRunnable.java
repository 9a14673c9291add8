/*
 * When run, installs a fresh LayoutTransition on the root view of an appointment review page
 * binding, so that later child additions, removals and visibility changes in that root animate.
 */
package com.privovik.squire.screens.appt_reviews.main.adapter;

import android.animation.LayoutTransition;

import com.privovik.squire.databinding.ItemApptReviewsApptPageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutTransitionRunnable implements Runnable {
    public final ItemApptReviewsApptPageBinding binding;

    public LayoutTransitionRunnable(ItemApptReviewsApptPageBinding itemApptReviewsApptPageBinding) {
        this.binding = itemApptReviewsApptPageBinding;
    }

    @Override
    public final void run() {
        ItemApptReviewsApptPageBinding itemApptReviewsApptPageBinding = this.binding;
        Intrinsics.checkNotNullParameter(itemApptReviewsApptPageBinding, "$this_apply");
        // Each run replaces whatever transition the root had with a new default one.
        LayoutTransition layoutTransition = new LayoutTransition();
        itemApptReviewsApptPageBinding.getRoot().setLayoutTransition(layoutTransition);
    }
}
