package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding
import com.privovik.squireui.utils.awaitNextLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The item animator is switched off while the list is swapped and restored once it has faded back in.
private suspend fun BookingChooseServiceFragment.animateDeselectingService(
	scope: CoroutineScope,
	binding: FragmentBookingChooseServiceBinding,
	updatedList: List<ChooseServiceItem>
) {
	// Set before the list is swapped and cleared only once the new items are laid out and
	// scrolled.
	animBlockingListItemsUpdate = true
	val itemAnimator = binding.chooseServiceList.itemAnimator
	binding.chooseServiceList.itemAnimator = null
	// Joined so the list is fully transparent before its contents are replaced.
	scope.launch {
		fadeOutList(binding)
	}.join()
	binding.chooseServiceList.submitList(updatedList, null)
	// Waits for the new list's layout so the scroll to the top applies to the swapped items.
	binding.chooseServiceList.awaitNextLayout()
	binding.chooseServiceList.scrollToPosition(0)
	animBlockingListItemsUpdate = false

	scope.launch {
		fadeInList(binding)
	}.join()
	binding.chooseServiceList.itemAnimator = itemAnimator
}
