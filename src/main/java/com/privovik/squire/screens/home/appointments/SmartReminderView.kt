package com.privovik.squire.screens.home.appointments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.privovik.squire.databinding.ComponentSmartReminderBinding

/**
 * The home's reminder card: the message shows first, then fades and slides up while the animation
 * fades in and plays (step 1), and the card settles (step 2, then FINISHED).
 */
class SmartReminderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField
    val binding = ComponentSmartReminderBinding.inflate(LayoutInflater.from(context), this, true)

    @JvmField
    val interpolator = AccelerateDecelerateInterpolator()

    @JvmField
    var state = State.IDLE

    val textViews: List<TextView> get() = listOf(binding.messageText)

    val slideDistance: Float get() = binding.messageText.height.toFloat()

    fun setContent(message: String?) {
        binding.messageText.text = message
    }

    /**
     * The animation starts the first time the card becomes visible, and only once until reset.
     */
    fun setVisible(visible: Boolean) {
        if (visible && state == State.IDLE) animateStepIn(Step.STEP_1)
    }

    fun animateStepIn(step: Step) {
        when (step) {
            Step.STEP_1 -> {
                state = State.STEP_1
                binding.animationView.alpha = 0f
                post(SmartReminderRunnable(this, 0))
            }
            Step.STEP_2 -> {
                state = State.STEP_2
                postDelayed(SmartReminderRunnable(this, 1), 400L)
            }
        }
    }

    fun reset() {
        binding.animationView.animate().cancel()
        textViews.forEach {
            it.animate().cancel()
            it.alpha = 1f
            it.translationY = 0f
        }
        state = State.IDLE
    }

    enum class State { IDLE, STEP_1, STEP_2, FINISHED }

    enum class Step { STEP_1, STEP_2 }

    companion object {
        const val INIT_MARKER = 0
    }
}
