/*
 * Groups four animation resources (enter, exit, popEnter, popExit) for a fragment transaction, in
 * the order fragment transactions take them. Each subclass has a private constructor, so only code
 * inside it can make instances, and DEFAULT is the one it exposes.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import com.privovik.squirecutzconnect.R

/**
 * enter and exit apply when a fragment is pushed; popEnter and popExit apply when it is popped off
 * the back stack.
 */
sealed class FragmentAnimation(
    @AnimRes
    @AnimatorRes
    val enterAnim: Int,
    @AnimRes
    @AnimatorRes
    val exitAnim: Int,
    @AnimRes
    @AnimatorRes
    val popEnterAnim: Int,
    @AnimRes
    @AnimatorRes
    val popExitAnim: Int
) {
    /**
     * On push, the new screen comes in from the right and the old one leaves to the left. Pop
     * reverses this: the old screen returns from the left and the top screen leaves to the right.
     */
    class HorizontalSlide private constructor(
        @AnimRes
        @AnimatorRes
        enterAnim: Int,
        @AnimRes
        @AnimatorRes
        exitAnim: Int,
        @AnimRes
        @AnimatorRes
        popEnterAnim: Int,
        @AnimRes
        @AnimatorRes
        popExitAnim: Int
    ) : FragmentAnimation(enterAnim, exitAnim, popEnterAnim, popExitAnim) {
        companion object {
            val DEFAULT = HorizontalSlide(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
    }

    /**
     * The new screen rises from the bottom over the current one, which stays still, using the
     * nothing animation. On pop, only the top screen moves, sliding out to the bottom.
     */
    class Modal private constructor(
        @AnimRes
        @AnimatorRes
        enterAnim: Int,
        @AnimRes
        @AnimatorRes
        exitAnim: Int,
        @AnimRes
        @AnimatorRes
        popEnterAnim: Int,
        @AnimRes
        @AnimatorRes
        popExitAnim: Int
    ) : FragmentAnimation(enterAnim, exitAnim, popEnterAnim, popExitAnim) {
        companion object {
            val DEFAULT = Modal(
                R.anim.enter_from_bottom,
                R.anim.nothing,
                R.anim.nothing,
                R.anim.exit_to_bottom
            )
        }
    }

    /**
     * The new screen fades in and the screen under it does not animate. On pop, the top screen
     * fades out.
     */
    class Fading private constructor(
        @AnimRes
        @AnimatorRes
        enterAnim: Int,
        @AnimRes
        @AnimatorRes
        exitAnim: Int,
        @AnimRes
        @AnimatorRes
        popEnterAnim: Int,
        @AnimRes
        @AnimatorRes
        popExitAnim: Int
    ) : FragmentAnimation(enterAnim, exitAnim, popEnterAnim, popExitAnim) {
        companion object {
            val DEFAULT = Fading(
                R.anim.alpha_in,
                R.anim.nothing,
                R.anim.nothing,
                R.anim.alpha_out
            )
        }
    }
}
