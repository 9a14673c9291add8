/*
 * Shows a survey campaign as a bottom sheet: the step views turn user actions into Surveys
 * messages, and render binds state questions to those views and swaps which one is displayed.
 * Question i is bound to the i-th step view, so the order set in onViewCreated decides which view
 * shows which question. The index of the displayed step is kept in lastStep, and leaving a step is
 * deferred to a listener set on that step. Dismissibility and a one-shot close event from the
 * state drive back presses and dismissal.
 */
package com.privovik.squire.screens.surveys

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetDialogFragment
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingProperty
import com.privovik.common.viewBoundVar
import com.privovik.squire.databinding.FragmentSurveyBinding
import com.privovik.squire.screens.surveys.step.OpenQuestionSurveyStepView
import com.privovik.squire.screens.surveys.step.RatingQuestionSurveyStepView
import com.privovik.squirecutzconnect.R
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import com.privovik.surveys.steps.SurveyStepView
import timber.log.Timber as Logger
import toothpick.config.Module
import toothpick.ktp.binding.module

class SurveysFragment :
    BottomSheetDialogFragment<
            Surveys.State,
            Surveys.Msg,
            Surveys.Deps>(
    layoutRes = R.layout.fragment_survey) {

    companion object {
        fun newInstance(message: SurveyCampaignPopUpMessage) = SurveysFragment().apply { this.message = message }
    }

    private var message by FragmentArgumentDelegate<SurveyCampaignPopUpMessage>()

    // Index of the step currently shown; -1 while no step has been shown yet.
    private var lastStep by viewBoundVar<Int?> { -1 }
    private val stepViews = mutableListOf<SurveyStepView>()

    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this)).get(SurveysViewModel::class.java)
    }
    /**
     * Looked up inside the bottom sheet dialog rather than the fragment view, so it is only usable
     * while that dialog exists; both non-null assertions throw otherwise.
     */
    private val contentBinding by viewBindingProperty { FragmentSurveyBinding.bind(bottomSheetDialog!!.findViewById(R.id.surveysContent)!!) }

    /**
     * Binds the pop-up message into this screen's injection scope so it can be injected into
     * objects created there.
     */
    override val modules: Array<Module>
        get() = arrayOf(module { bind(SurveyCampaignPopUpMessage::class.java).toInstance(message) })

    /**
     * When the sheet is not dismissible, a back press is ignored.
     */
    override val backPressAction: () -> Unit = {
        if (isDismissible) {
            dispatchMessage(Surveys.Msg.OnCloseClick)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onDismiss = { dispatchMessage(Surveys.Msg.OnScreenDismissed) }
        // Index 0 is the rating step and index 1 the open question; both start hidden.
        stepViews.addAll(
            listOf(
                RatingQuestionSurveyStepView(
                    requireActivity(),
                    onItemClick = { score -> dispatchMessage(Surveys.Msg.OnScoreClick(score)) },
                    onLaterClick = { dispatchMessage(Surveys.Msg.OnLaterClick) },
                ).apply { isVisible = false },
                OpenQuestionSurveyStepView(
                    requireActivity(),
                    onSubmitClick = { answer -> dispatchMessage(Surveys.Msg.SubmitOpenQuestion(answer)) },
                    onCloseClick = { dispatchMessage(Surveys.Msg.OnCloseClick) },
                ).apply { isVisible = false }
            )
        )
    }

    override fun Surveys.State.render() {
        val state = this
        // Questions beyond the available step views are only logged, e.g. a third question at
        // index 2 has no view.
        state.questions.forEachIndexed { i, question ->
            stepViews.getOrNull(i)
                ?.showQuestion(question)
                ?: kotlin.run { Logger.e("Could not bind question at index $i") }
        }

        val swappedStep = lastStep!!
        // Re-rendering the same index does nothing, as does an out-of-range index: with lastStep
        // -1 and index 0, step 0 is added directly; a later index 1 defers the swap to step 0.
        state.currentQuestionIndex.takeIf { it != swappedStep && it in stepViews.indices }
            ?.also { index ->
                lastStep = index
                // Replace the previous step's view once it has finished, or show the first step directly.
                if (swappedStep >= 0) {
                    stepViews[swappedStep].setOnAnswerListener {
                        contentBinding.surveysContent.removeView(stepViews[swappedStep].view)
                        contentBinding.surveysContent.addView(stepViews[index].view)
                        // Resets the incoming step before it is used.
                        stepViews[index].clear()
                    }
                } else {
                    contentBinding.surveysContent.addView(stepViews[index].view)
                    stepViews[index].clear()
                }
            }

        this@SurveysFragment.isDismissible = state.isDismissible

        // The event is consumed once, so later renders of the same state do not dismiss again.
        state.closeEvent?.getContentIfNotHandled()?.let { dismiss() }
    }
}
