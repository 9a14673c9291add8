/*
 * Makes a banner-like view slide in from the left, follow leftward drags, and either slide out or
 * fade away. The listener owns the view's visibility, translationX and alpha: init hides the view
 * and parks it off-screen, animateIn brings it back, and dismiss and fadeOut animate it away and
 * set it to GONE. hideRunnable runs fadeOut when posted to the view; any touch-down and each
 * animation method remove a pending post.
 */
package com.privovik.squire.android.main

import android.animation.TimeInterpolator
import android.view.MotionEvent
import android.view.View
import androidx.core.view.doOnPreDraw
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

class DragToDismissTouchListener(
    @JvmField val view: View,
    private val animationDuration: Long,
    private val interpolator: TimeInterpolator,
    private val dismissThreshold: Float = 0.3f,
    private val singleTapThreshold: Float = 24f
) : View.OnTouchListener {

    // true while the touch has not moved beyond the single tap threshold
    private var isDragging: Boolean = false
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the origin for both drag distance
     * and tap radius.
     */
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    @JvmField val hideRunnable: Runnable = Runnable { fadeOut() }

    init {
        view.visibility = View.GONE

        view.doOnPreDraw {
            // Once the width is known, parks the view its full width plus 20 px left of its
            // resting place; a 300 px view starts at -320.
            it.translationX = -view.width.toFloat() - 20
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                isDragging = true

                // since now it's dragging, we can't have the view disappear from under us
                v.removeCallbacks(hideRunnable)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once movement reaches singleTapThreshold, the touch stops counting as a tap and
                // cannot become one again. For example, a move of 10 px right and 20 px down is
                // about 22.4 px, still under the default 24.
                isDragging = if (isDragging) {
                    val deltaX = abs(event.rawX - touchDownX)
                    val deltaY = abs(event.rawY - touchDownY)
                    val dist = (deltaX.pow(2) + deltaY.pow(2)).pow(0.5f)

                    dist < singleTapThreshold
                } else {
                    false
                }

                v.animate().cancel()
                // min(0, …) makes the view follow leftward drags only; a rightward drag keeps it
                // at rest.
                v.translationX = min(0f, event.rawX - touchDownX)
            }

            MotionEvent.ACTION_UP -> {
                // Dismisses when horizontal travel reaches dismissThreshold of the width: 90 px
                // for the default 0.3 and a 300 px view. Because of abs, rightward travel counts
                // too.
                if (abs(event.rawX - touchDownX) >= view.width * dismissThreshold) {
                    dismiss()
                } else {
                    animateIn()

                    // A release that stays within the tap radius and does not dismiss is also
                    // reported as a click.
                    if (isDragging) {
                        v.performClick()
                    }
                }

                isDragging = false
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel never clicks or dismisses; the view springs back into place.
                isDragging = false
                animateIn()
            }
        }
        return true
    }

    /**
     * delay postpones the slide-in. The view becomes VISIBLE only when the animation starts, and
     * on completion it runs a DragDismissRunnable built with this listener and 4.
     */
    fun animateIn(delay: Long = 0) {
        view.removeCallbacks(hideRunnable)
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .setInterpolator(interpolator)
            .setStartDelay(delay)
            .setDuration(animationDuration)
            .withStartAction { view.visibility = View.VISIBLE }
            .withEndAction(DragDismissRunnable(this, 4))
            .start()
    }

    /**
     * Slides to the same off-screen position init used, then sets the view to GONE; alpha is left
     * unchanged.
     */
    fun dismiss() {
        view.run {
            removeCallbacks(hideRunnable)
            animate()
                .translationX(-width.toFloat() - 20)
                .setStartDelay(0L)
                .setInterpolator(interpolator)
                .setDuration(animationDuration)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }

    /**
     * Fades out in place instead of sliding, then sets the view to GONE; alpha stays 0 until
     * animateIn restores it to 1.
     */
    fun fadeOut() {
        view.run {
            removeCallbacks(hideRunnable)
            animate()
                .alpha(0f)
                .setStartDelay(0L)
                .setInterpolator(interpolator)
                .setDuration(animationDuration)
                .withEndAction { view.visibility = View.GONE }
                .start()
        }
    }
}
