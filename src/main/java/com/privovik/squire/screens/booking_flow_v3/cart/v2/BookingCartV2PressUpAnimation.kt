/*
 * Plays the cart's release feedback after the press-down finishes: it restores scale and position
 * over 80 ms, then turns a completed tap into a header click.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.v2

import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squireui.utils.awaitViewAnimatorEnd

internal suspend fun BookingCartV2BottomSheetFragment.animateCartPressUp(binding: FragmentBookingCartV2Binding, event: MotionEvent) {
  // The action is read before any suspension, while the touch event is still current.
  val action = event.action

  // Waits for the press-down Deferred; a null or already cancelled job lets this start at once.
  cartPressedAnimJob?.join()

  val view = binding.fragmentBookingCartV2

  val duration = 80L

  val viewPropertyAnimator = view.animate()
    .scaleX(1f)
    .scaleY(1f)
    .translationY(0f)
    .setDuration(duration)
    .setInterpolator(AccelerateDecelerateInterpolator())

  viewPropertyAnimator.start()

  viewPropertyAnimator.awaitViewAnimatorEnd()

  // perform click if it's complete tap
  if (action == MotionEvent.ACTION_UP) {
    binding.headerBackground.performClick()
  }
}
