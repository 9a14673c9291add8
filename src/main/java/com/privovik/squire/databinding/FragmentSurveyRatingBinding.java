/*
 * Holds typed references for a rating survey screen with a ConstraintLayout root, an answers list,
 * a later button, a close button, a hints container, and question and title texts. No lookup
 * method exists, so the public constructor receives every view from a caller that has already
 * found them.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.list.SquireRecyclerView;
import com.privovik.squirecutzconnect.R;

public final class FragmentSurveyRatingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SquireRecyclerView surveysAnswers;
    @NonNull
    public final TextView surveysButtonLater;
    @NonNull
    public final CloseButton surveysClose;
    @NonNull
    public final LinearLayout surveysHardcodedHints;
    @NonNull
    public final TextView surveysQuestion;
    @NonNull
    public final TextView surveysTitle;

    /**
     * Arguments are stored as given. surveysButtonLater, surveysQuestion and surveysTitle are all
     * TextViews, so only their position keeps them in the right fields.
     */
    public FragmentSurveyRatingBinding(@NonNull ConstraintLayout rootView, @NonNull SquireRecyclerView surveysAnswers, @NonNull TextView surveysButtonLater, @NonNull CloseButton surveysClose, @NonNull LinearLayout surveysHardcodedHints, @NonNull TextView surveysQuestion, @NonNull TextView surveysTitle) {
        this.rootView = rootView;
        this.surveysAnswers = surveysAnswers;
        this.surveysButtonLater = surveysButtonLater;
        this.surveysClose = surveysClose;
        this.surveysHardcodedHints = surveysHardcodedHints;
        this.surveysQuestion = surveysQuestion;
        this.surveysTitle = surveysTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
