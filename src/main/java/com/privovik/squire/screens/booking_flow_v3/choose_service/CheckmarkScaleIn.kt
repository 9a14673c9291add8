/*
 * Grows a checkmark to full size and opacity over 150 ms after a 100 ms pause, suspending until
 * the animation ends.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squireui.utils.awaitViewAnimatorEnd
import com.privovik.squireui.widgets.SquireCheckmarkView
import kotlinx.coroutines.delay

private suspend fun BookingChooseServiceFragment.checkmarkScaleIn(checkmarkView: SquireCheckmarkView) {
	delay(100)
	val checkmarkScale = checkmarkView.animate()
	with(checkmarkScale) {
		scaleX(1f)
		scaleY(1f)
		alpha(1f)
		duration = 150
		start()
		awaitViewAnimatorEnd()
	}
}
