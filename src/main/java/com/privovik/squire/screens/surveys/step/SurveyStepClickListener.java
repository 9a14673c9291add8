/*
 * Runs a stored a_2 callback when a view is clicked. The int given at construction picks one of
 * three switch branches in onClick, and each of them invokes that callback.
 */
package com.privovik.squire.screens.surveys.step;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import wu.a_2;

public final class SurveyStepClickListener implements View.OnClickListener {
    /**
     * Values other than 0 and 1 reach the default branch, which matches case 1.
     */
    public final int classId;
    public final a_2 callback;

    /**
     * Neither argument is checked here, so a null callback fails only on the first click.
     */
    public SurveyStepClickListener(int i, a_2 invokeCallback) {
        this.classId = i;
        this.callback = invokeCallback;
    }

    // Variant 0 is the open question's close button, the others the rating question's "later" button.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                int i = OpenQuestionSurveyStepView.$stable;
                a_2 invokeCallback = this.callback;
                // The check runs on each click before invoke, so a null callback throws here and
                // nothing is invoked.
                Intrinsics.checkNotNullParameter(invokeCallback, "$onCloseClick");
                // The clicked view argument is ignored; only the callback runs.
                invokeCallback.invoke();
                return;
            case 1:
                int i2 = RatingQuestionSurveyStepView.$stable;
                a_2 invokeCallback2 = this.callback;
                Intrinsics.checkNotNullParameter(invokeCallback2, "$onLaterClick");
                invokeCallback2.invoke();
                return;
            default:
                int i3 = RatingQuestionSurveyStepView.$stable;
                a_2 invokeCallback3 = this.callback;
                Intrinsics.checkNotNullParameter(invokeCallback3, "$onLaterClick");
                invokeCallback3.invoke();
                return;
        }
    }
}
