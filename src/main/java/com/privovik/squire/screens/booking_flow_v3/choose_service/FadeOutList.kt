/*
 * Fades the service list to fully transparent over 100 ms through fadeView.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding

internal suspend fun BookingChooseServiceFragment.fadeOutList(binding: FragmentBookingChooseServiceBinding) =
		fadeView(binding.chooseServiceList, alpha = 0f, duration = 100L)
