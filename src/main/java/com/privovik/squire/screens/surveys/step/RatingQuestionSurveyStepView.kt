/*
 * Shows a rating survey step as a list of score buttons or faces, with a close button and a later
 * button. It inflates and binds its views by hand. A click on an item passes that item's id to
 * onItemClick, and both the close and later buttons call onLaterClick. showQuestion picks a button
 * strategy from the question type and rebuilds the layout manager and items only when the type
 * differs from the one recorded in buttonGenerator. The prompt is replaced on every call.
 * setOnAnswerListener fades the views out and hides the step when the fade ends.
 */
package com.privovik.squire.screens.surveys.step

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.squire.databinding.FragmentSurveyRatingBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView
import com.privovik.squireui.list.delegates.createSpaceDelegate
import com.privovik.surveys.data.Survey
import com.privovik.surveys.steps.ButtonItem
import com.privovik.surveys.steps.RatingButtonGenerator
import com.privovik.surveys.steps.RatingButtonStrategy
import com.privovik.surveys.steps.SurveyStepView
import com.privovik.surveys.steps.generators.ElevenButtonsStrategy
import com.privovik.surveys.steps.generators.FiveButtonsStrategy
import com.privovik.surveys.steps.generators.TenButtonsStrategy
import com.privovik.surveys.steps.generators.ThreeFacesStrategy
import com.privovik.surveys.steps.surveyScoreButtonDelegate
import com.privovik.surveys.steps.surveyScoreFaceDelegate
import timber.log.Timber
import yi.ViewFinder

class RatingQuestionSurveyStepView @JvmOverloads constructor(
  context: Context,
  onItemClick: (String) -> Unit,
  onLaterClick: () -> Any?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurveyStepView {
  val binding: FragmentSurveyRatingBinding
  /**
   * Holds the question type the current buttons were built for. showQuestion compares against it
   * to skip rebuilding.
   */
  private val buttonGenerator: RatingButtonGenerator

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.fragment_survey_rating, this, false)
    addView(view)

    // Bind the child views by hand, failing on the first one that is missing
    val surveysAnswers = ViewFinder.findChildViewById(view, R.id.surveysAnswers) as SquireRecyclerView?
      ?: throw missingViewError(view, R.id.surveysAnswers)
    val surveysButtonLater = ViewFinder.findChildViewById(view, R.id.surveysButtonLater) as TextView?
      ?: throw missingViewError(view, R.id.surveysButtonLater)
    val surveysClose = ViewFinder.findChildViewById(view, R.id.surveysClose) as CloseButton?
      ?: throw missingViewError(view, R.id.surveysClose)
    val surveysHardcodedHints = ViewFinder.findChildViewById(view, R.id.surveysHardcodedHints) as LinearLayout?
      ?: throw missingViewError(view, R.id.surveysHardcodedHints)
    val surveysQuestion = ViewFinder.findChildViewById(view, R.id.surveysQuestion) as TextView?
      ?: throw missingViewError(view, R.id.surveysQuestion)
    val surveysTitle = ViewFinder.findChildViewById(view, R.id.surveysTitle) as TextView?
      ?: throw missingViewError(view, R.id.surveysTitle)

    binding = FragmentSurveyRatingBinding(
      view as ConstraintLayout,
      surveysAnswers,
      surveysButtonLater,
      surveysClose,
      surveysHardcodedHints,
      surveysQuestion,
      surveysTitle
    )
    buttonGenerator = RatingButtonGenerator()

    with(binding.surveysAnswers) {
      // The score-button delegate casts the item to ButtonItem, which throws ClassCastException
      // for any other type. The face delegate reads its item's id directly.
      setDelegates(
        surveyScoreButtonDelegate { onItemClick.invoke((it as ButtonItem).id) },
        surveyScoreFaceDelegate { onItemClick.invoke(it.id) }
      )
      setDelegates(createSpaceDelegate())
    }

    binding.surveysClose.setOnClickListener { onLaterClick() }
    binding.surveysButtonLater.setOnClickListener { onLaterClick() }
    // This five-column grid is only the starting layout. showQuestion replaces it with the
    // strategy's own layout manager.
    binding.surveysAnswers.layoutManager = GridLayoutManager(context, 5)
  }

  private fun missingViewError(root: View, id: Int): NullPointerException {
    val resourceName = root.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  override fun showQuestion(question: Survey.Question) {
    val answers = binding.surveysAnswers
    val type = question.type

    // The buttons are only rebuilt when the question type changes
    if (buttonGenerator.currentType != type) {
      Timber.d("Initializing rating buttons")

      // The choice depends on enum ordinals, so reordering the type enum changes which buttons
      // appear. For example, ordinal 2 gives five buttons. Ordinals 0 and 5 fall back to ten
      // buttons and log an error, and any other ordinal throws.
      val strategy: RatingButtonStrategy = when (type.ordinal) {
        1 -> ThreeFacesStrategy()
        2 -> FiveButtonsStrategy()
        3 -> TenButtonsStrategy()
        4 -> ElevenButtonsStrategy()
        0, 5 -> TenButtonsStrategy().also {
          Timber.e("Unexpected Question Type received: $type")
        }
        else -> throw NoWhenBranchMatchedException()
      }

      // The layout manager is set before the items, so the new items are laid out with the
      // strategy's columns.
      answers.layoutManager = strategy.getLayoutManager(answers.context)
      // Each generated item is cast to SquireListItem, so an item of another type throws here.
      answers.setItems(strategy.createItems().map { it as SquireListItem }, null)
      // The type is recorded only after the items are set, so if an earlier step throws, the next
      // call rebuilds again.
      buttonGenerator.currentType = type
    }

    // The prompt is set on every call, even when the buttons are reused for the same type.
    binding.surveysQuestion.text = question.prompt
  }

  override fun clear() {
    // Unlike the open-question step, this only restores visibility and runs no fade-in.
    visibility = VISIBLE
  }

  override fun setOnAnswerListener(onHide: () -> Unit) {
    // All five views fade to 0 together over 150 ms. Only the later button's animator has the
    // listener, so the step is hidden and onHide is called once, when that fade ends.
    listOf(
      binding.surveysTitle.animate(),
      binding.surveysQuestion.animate(),
      binding.surveysClose.animate(),
      binding.surveysAnswers.animate(),
      binding.surveysButtonLater.animate().setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          // GONE is set before onHide runs, so the caller sees the step already hidden.
          visibility = GONE
          onHide()
        }
      })
    ).forEach {
      it.alpha(0f).setDuration(150).start()
    }
  }

  /**
   * The step is its own view, so callers add this object directly.
   */
  override val view: View get() = this
}
