/*
 * Fades the animatable service view out over 100 ms, then hides it and resets it to opaque and
 * idle so it can be shown again.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.View
import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget

private suspend fun BookingChooseServiceFragment.animatableServiceViewFadeOut(binding: FragmentBookingChooseServiceBinding): ServiceWidget {
	val animatableServiceView = binding.animatableServiceView!!
	with(animatableServiceView) {
		fadeView(this, alpha = 0f, duration = 100L)
		visibility = View.GONE
		// Opacity is restored only after the view is GONE, so the reset is never seen.
		alpha = 1f
		state = ServiceWidget.State.Idle(false)
	}
	return animatableServiceView
}
