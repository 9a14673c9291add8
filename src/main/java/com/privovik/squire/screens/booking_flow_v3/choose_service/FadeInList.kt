/*
 * Fades the service list back to full opacity over 150 ms through fadeView.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding

internal suspend fun BookingChooseServiceFragment.fadeInList(binding: FragmentBookingChooseServiceBinding) =
		fadeView(binding.chooseServiceList, alpha = 1f, duration = 150L)
