/*
 * Shows a free-text survey step with a submit button and a close button. It inflates its layout,
 * binds the child views by hand into a binding object, and wires the two buttons to the callbacks
 * passed to the constructor. While the user types, the submit button's label switches between a
 * done label and a submit label. clear() fades the texts in and plays the check animation, and
 * setOnAnswerListener fades the whole step out and then hides it. showQuestion ignores its
 * argument, so this class never writes a question into its views.
 */
package com.privovik.squire.screens.surveys.step

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentSurveyOpenQuestionBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.inputs.SquireMultilineInput
import com.privovik.surveys.data.Survey
import com.privovik.surveys.steps.SurveyStepView
import yi.ViewFinder

class OpenQuestionSurveyStepView @JvmOverloads constructor(
  context: Context,
  onSubmitClick: (String) -> Unit,
  onCloseClick: () -> Any?,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SurveyStepView {

  val binding: FragmentSurveyOpenQuestionBinding

  init {
    // The view is inflated with attachToRoot false and then added by hand, so it gets layout
    // params from this FrameLayout without being attached twice.
    val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_survey_open_question, this, false)

    addView(view)

    // Bind the child views by hand, failing on the first one that is missing
    val surveySubmit = ViewFinder.findChildViewById(view, R.id.surveySubmit) as PrimaryButton?
      ?: throw missingViewError(view, R.id.surveySubmit)
    val surveysAnswer = ViewFinder.findChildViewById(view, R.id.surveysAnswer) as SquireMultilineInput?
      ?: throw missingViewError(view, R.id.surveysAnswer)
    val surveysCheck = ViewFinder.findChildViewById(view, R.id.surveysCheck) as LottieAnimationView?
      ?: throw missingViewError(view, R.id.surveysCheck)
    val surveysClose = ViewFinder.findChildViewById(view, R.id.surveysClose) as CloseButton?
      ?: throw missingViewError(view, R.id.surveysClose)
    val surveysQuestion = ViewFinder.findChildViewById(view, R.id.surveysQuestion) as TextView?
      ?: throw missingViewError(view, R.id.surveysQuestion)
    val surveysText = ViewFinder.findChildViewById(view, R.id.surveysText) as TextView?
      ?: throw missingViewError(view, R.id.surveysText)
    val surveysTitle = ViewFinder.findChildViewById(view, R.id.surveysTitle) as TextView?
      ?: throw missingViewError(view, R.id.surveysTitle)

    // The arguments must follow the binding's constructor order, and the cast throws
    // ClassCastException if the layout's root is not a ConstraintLayout.
    binding = FragmentSurveyOpenQuestionBinding(
      view as ConstraintLayout,
      surveySubmit,
      surveysAnswer,
      surveysCheck,
      surveysClose,
      surveysQuestion,
      surveysText,
      surveysTitle
    )

    binding.surveySubmit.setOnClickListener {
      // The text is read when the button is clicked, so an empty or blank answer is still passed
      // to onSubmitClick.
      onSubmitClick.invoke(binding.surveysAnswer.input.text.toString())
    }

    binding.surveysClose.setOnClickListener {
      onCloseClick.invoke()
    }

    binding.surveysAnswer.input.doAfterTextChanged {
      // Blank covers empty and whitespace-only text, so "   " keeps the done label. The label is
      // set only after an edit, so the layout supplies the first label.
      val buttonText = if (it.isNullOrBlank()) {
        Text.ResText(R.string.surveys_thank_you_button_done)
      } else {
        Text.ResText(R.string.surveys_thank_you_button_submit)
      }

      binding.surveySubmit.setText(buttonText)
    }

    // This caps how many lines are visible, not how many characters can be typed.
    binding.surveysAnswer.input.maxLines = 4
  }

  /**
   * The exception is returned rather than thrown so the callers can throw it from the elvis
   * branch. getResourceName throws Resources.NotFoundException for an id that does not exist.
   */
  private fun missingViewError(root: View, id: Int): NullPointerException {
    val resourceName = root.resources.getResourceName(id)
    return NullPointerException("Missing required view with ID: ".plus(resourceName))
  }

  override fun clear() {
    // Makes the step visible again after setOnAnswerListener set it to GONE.
    visibility = VISIBLE

    listOf(
      binding.surveysTitle,
      binding.surveysText,
      binding.surveysQuestion,
      binding.surveysAnswer,
      binding.surveySubmit
    ).forEach { textView ->
      textView.alpha = 0f
      // All five views fade from 0 to 1 together over 400 ms.
      textView.animate().alpha(1f).setDuration(400).start()
    }

    // Caps playback at frame 60, so the check animation stops there.
    binding.surveysCheck.setMaxFrame(60)
    binding.surveysCheck.playAnimation()
  }

  override fun setOnAnswerListener(onHide: () -> Unit) {
    visibility = VISIBLE

    // With true, the set's child animations share one interpolator.
    val animationSet = AnimationSet(true).apply {
      val hideListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
          // The view is set to GONE only after the 300 ms fade ends, so the fade stays visible.
          this@OpenQuestionSurveyStepView.visibility = GONE
        }

        override fun onAnimationRepeat(animation: Animation) {}
      }
      setAnimationListener(hideListener)
    }

    AlphaAnimation(1f, 0f).apply {
      duration = 300
    }.also {
      animationSet.addAnimation(it)
    }

    animation = animationSet
    animationSet.start()
    // onHide runs right away, while the fade is still running and before the view is set to GONE.
    onHide()
  }

  override fun showQuestion(question: Survey.Question) {}

  /**
   * The step is its own view, so callers add this object directly.
   */
  override val view: View get() = this
}
