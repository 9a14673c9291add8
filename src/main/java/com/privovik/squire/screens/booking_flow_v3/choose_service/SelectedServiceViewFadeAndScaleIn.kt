/*
 * Scales a service card back to its natural size over 150 ms and suspends until the animation
 * ends; its alpha is left unchanged.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squireui.widgets.CardBorderLayout

private suspend fun BookingChooseServiceFragment.selectedServiceViewFadeAndScaleIn(animatableServiceView: CardBorderLayout) {
	val serviceScale = animatableServiceView.animate()
	with(serviceScale) {
		scaleX(1f)
		scaleY(1f)
		duration = 150
		start()
		awaitViewAnimatorEnd()
	}
}
