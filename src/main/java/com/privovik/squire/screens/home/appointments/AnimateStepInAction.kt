/*
 * Fades each text of a SmartReminderView out and upward over 400 ms after a 2000 ms delay, and
 * starts STEP_2 when the last text's animation ends.
 */
package com.privovik.squire.screens.home.appointments

import android.widget.TextView

internal class AnimateStepInAction(private val view: SmartReminderView) : () -> Unit {
    override fun invoke() {
        val step = SmartReminderView.Step.STEP_2
        val views = view.textViews
        // With no text views, no animator starts, so STEP_2 is never requested.
        views.forEachIndexed { index: Int, textView: TextView ->
            val animator = textView.animate()
                .alpha(0f)
                .translationY(-view.slideDistance)
                .setDuration(400L)
                .setStartDelay(2000L)
                .setInterpolator(view.interpolator)
            // Once the last text has faded out, continue with the next step
            if (index == views.size - 1) {
                animator.withEndAction { view.animateStepIn(step) }
            }
            animator.start()
        }
    }
}
