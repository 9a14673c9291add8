/*
 * Routes clicks on the appointment reviews screen to the fragment's message dispatcher; the id
 * given at construction picks which message a click sends, so one class serves several views.
 */
package com.privovik.squire.screens.appt_reviews.main;

import android.view.View;

import com.privovik.common.presentation.fragments.EffektFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ApptReviewsClickListener implements View.OnClickListener {
    /**
     * 0 sends Skip; any other value, not just 1, sends BackChevronClicked.
     */
    public final int id;
    public final EffektFragment fragment;

    public ApptReviewsClickListener(ApptReviewsFragment apptReviewsFragment, int i) {
        this.id = i;
        this.fragment = apptReviewsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        EffektFragment effektFragment = this.fragment;
        switch (i) {
            case 0:
                ApptReviewsFragment.Companion companion = ApptReviewsFragment.Companion;
                // Fails with an exception if the fragment reference is null, before anything is
                // dispatched.
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                // A new message object is made for every click.
                effektFragment.dispatchMessage(new ApptReviews.Msg.Skip());
                return;
            default:
                ApptReviewsFragment.Companion companion2 = ApptReviewsFragment.Companion;
                Intrinsics.checkNotNullParameter(effektFragment, "this$0");
                effektFragment.dispatchMessage(new ApptReviews.Msg.BackChevronClicked());
                return;
        }
    }
}
