/*
 * Holds four nullable androidx transitions for entering, exiting, pop-entering and pop-exiting
 * fragments. The factories build new transition objects on every call, so callers must call them
 * again for each transaction. They pair a moving or fading transition on the incoming fragment
 * with HoldBackground on the outgoing one.
 */
package com.privovik.common.presentation.fragments

import android.view.Gravity
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import kotlin.math.roundToLong

data class FragmentTransition(
    val enter: Transition?,
    val exit: Transition?,
    val popEnter: Transition?,
    val popExit: Transition?
) {
    companion object {
        /**
         * This is 450 ms. HoldBackground's animator uses it, so the held snapshot lasts 150 ms
         * longer than the 300 ms transitions below.
         */
        val defaultDuration = 450f.roundToLong()

        /**
         * Push slides the new fragment in from the end edge while the old one stays as a snapshot.
         * Pop slides the top fragment back out toward the end edge.
         */
        fun horizontalSlide() = FragmentTransition(
            Slide(Gravity.END).apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            Slide(Gravity.END).apply {
                duration = 300
            },
        )

        /**
         * This is the same pattern as horizontalSlide, but it slides along the bottom edge.
         */
        fun verticalSlide() = FragmentTransition(
            Slide(Gravity.BOTTOM).apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            Slide(Gravity.BOTTOM).apply {
                duration = 300
            },
        )

        /**
         * Push fades the new fragment in over the held snapshot, and pop fades it out.
         */
        fun fade() = FragmentTransition(
            Fade(Fade.IN).apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            HoldBackground().apply {
                duration = 300
            },
            Fade(Fade.OUT).apply {
                duration = 300
            },
        )
    }
}
