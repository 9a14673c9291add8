/*
 * Plays the show transition for a ModalViewPresenter. The activity's status bar colour animates,
 * the background fades in, and the content slides up from below, all over the presenter's computed
 * duration. When the background fade ends, its end action calls startAction.
 */
package com.privovik.squireui.utils

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.TranslateAnimation
import java.lang.Runnable

class ShowRunnable(private val presenter:ModalViewPresenter) : Runnable {

    override fun run() {
        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(presenter.animationDuration)
        anim.addUpdateListener {
            val colorValue = it.animatedValue as Float
            val context = presenter.content.context
            // The content's context is cast to Activity, so the content must live in an Activity
            // for the status bar to be set.
            val window = (context as Activity).window
            val colors = presenter.colors
            // interpolate the status bar colour in HSV space
            val colorInt = if (colorValue <= 0f) {
                colors.startColor
            } else if (colorValue >= 1f) {
                colors.endColor
            } else {
                val startHsv = colors.startHsv
                val endHsv = colors.endHsv
                val hsv = colors.currentHsv
                hsv[0] = (endHsv[0] - startHsv[0]) * colorValue + startHsv[0]
                hsv[1] = (endHsv[1] - startHsv[1]) * colorValue + startHsv[1]
                hsv[2] = (endHsv[2] - startHsv[2]) * colorValue + startHsv[2]
                Color.HSVToColor(hsv)
            }
            window.statusBarColor = colorInt
        }
        anim.start()

        presenter.background
            .animate()
            .alpha(1f)
            .withEndAction {
                presenter.startAction?.invoke()
            }
            .setDuration(presenter.animationDuration)
            .start()

        val content: View = presenter.content

        content.visibility = View.VISIBLE

        // The content starts one full height below its place and ends at rest; fillAfter keeps the
        // final position.
        val newAnim = TranslateAnimation(0f, 0f, content.height.toFloat(), 0f)
        newAnim.duration = presenter.animationDuration
        newAnim.fillAfter = true
        content.startAnimation(newAnim)
    }

}
