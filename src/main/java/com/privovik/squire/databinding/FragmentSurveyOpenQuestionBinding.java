/*
 * Holds typed references for an open-question survey screen: a title, body text, question text, a
 * multiline answer input, a submit button, a close button and a Lottie check animation, all under
 * a ConstraintLayout. There is no bind or inflate method, so a caller must find every view itself
 * and pass them to the public constructor. The fields simply keep whatever is passed in.
 */
package com.privovik.squire.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.privovik.squireui.buttons.CloseButton;
import com.privovik.squireui.buttons.PrimaryButton;
import com.privovik.squireui.inputs.SquireMultilineInput;
import com.privovik.squirecutzconnect.R;

public final class FragmentSurveyOpenQuestionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PrimaryButton surveySubmit;
    @NonNull
    public final SquireMultilineInput surveysAnswer;
    @NonNull
    public final LottieAnimationView surveysCheck;
    @NonNull
    public final CloseButton surveysClose;
    @NonNull
    public final TextView surveysQuestion;
    @NonNull
    public final TextView surveysText;
    @NonNull
    public final TextView surveysTitle;

    /**
     * Each argument maps one-to-one to the field of the same name. The three TextView parameters
     * take question, text and title in that order, and the compiler cannot catch a swap between
     * them.
     */
    public FragmentSurveyOpenQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton surveySubmit, @NonNull SquireMultilineInput surveysAnswer, @NonNull LottieAnimationView surveysCheck, @NonNull CloseButton surveysClose, @NonNull TextView surveysQuestion, @NonNull TextView surveysText, @NonNull TextView surveysTitle) {
        this.rootView = rootView;
        this.surveySubmit = surveySubmit;
        this.surveysAnswer = surveysAnswer;
        this.surveysCheck = surveysCheck;
        this.surveysClose = surveysClose;
        this.surveysQuestion = surveysQuestion;
        this.surveysText = surveysText;
        this.surveysTitle = surveysTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
