/*
 * Plays the cart's press feedback: it shrinks the cart to 99% and lifts it 2 dp over 120 ms, then
 * suspends until the animation ends.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.animation.AccelerateDecelerateInterpolator
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squireui.utils.dpToPx

internal suspend fun BookingCartV2BottomSheetFragment.animateCartPressDown(binding: FragmentBookingCartV2Binding) {
  val view = binding.fragmentBookingCartV2

  val translationYInDp = 2
  // Converts 2 dp to pixels for the screen density; the value is negated below so the cart moves
  // up.
  val translationYInPx = view.resources.dpToPx(translationYInDp).toFloat()

  val viewPropertyAnimator = view.animate()
    .scaleX(0.99f)
    .scaleY(0.99f)
    .translationY(-translationYInPx)
    .setDuration(120L)
    .setInterpolator(AccelerateDecelerateInterpolator())

  viewPropertyAnimator.start()

  viewPropertyAnimator.awaitViewAnimatorEnd()
}
