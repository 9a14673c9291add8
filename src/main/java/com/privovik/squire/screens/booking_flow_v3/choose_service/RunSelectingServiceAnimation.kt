/*
 * Plays the transition after a service is picked, with each parallel step started as an async
 * child of the caller's scope and awaited before the next phase. The tapped row is mirrored into
 * the floating overlay, then the list and overlay fade out together. The list is replaced with the
 * post-selection items, and the first row's card and checkmark scale in while the list fades back.
 * The fragment's anim-blocking flag and disabled item animations cover the swap.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.View
import com.privovik.squire.databinding.FragmentBookingChooseServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.awaitAnimatorEnd
import com.privovik.squireui.utils.awaitNextLayout
import com.privovik.squireui.widgets.CardBorderLayout
import com.privovik.squireui.widgets.SquireCheckmarkView
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

private suspend fun CoroutineScope.runSelectingServiceAnimation(
    fragment: BookingChooseServiceFragment,
    binding: FragmentBookingChooseServiceBinding,
    item: BookingChooseServiceAvailableServiceItem,
    listItemsUpdatedAfterSelectingAnimation: List<SquireListItem>
) {

    // Stays set through the fade-out and list swap, and is cleared once the new rows are laid out.
    fragment.setAnimBlockingListItemsUpdate(true)

    // Item animations stay off while the list is swapped and are restored at the end.
    val previousItemAnimator = binding.chooseServiceList.itemAnimator
    binding.chooseServiceList.itemAnimator = null

    // Null when indexOfFirst finds no matching item (-1) or when the row lookup at that index
    // returns null.
    val fromListWidget = run {
        val itemId = item.id
        val index = fragment.binding.chooseServiceList.adapter.items
            .indexOfFirst { listItem ->
                listItem is BookingChooseServiceAvailableServiceItem && listItem.id == itemId
            }?.takeIf { it >= 0 } ?: return@run null
        fragment.binding.chooseServiceList.I(index)?.itemView as ServiceWidget?
    }

    // With a source row, the overlay is placed exactly over it and marked selected, then 150 ms
    // pass before the fades start.
    if (fromListWidget != null) {
        fragment.bindServiceItem(item)
        fragment.positionOverlay(fromListWidget.topLeftPoint)
        binding.animatableService.state = ServiceWidget.State.Selected(true)
        delay(150)
    }

    val listFadeOutJob = async { listFadeOut(binding, fragment) }
    // The overlay fades only when it was shown above; otherwise only the list fades.
    val animatableServiceViewFadeOutDeferred = if (fromListWidget != null) {
        async { animatableServiceViewFadeOut(binding, fragment) }
    } else null

    listFadeOutJob.join()
    animatableServiceViewFadeOutDeferred?.await()

    // New items go in while the list is faded out.
    binding.chooseServiceList.submitItems(listItemsUpdatedAfterSelectingAnimation, null)

    binding.chooseServiceList.awaitNextLayout()
    delay(50)

    binding.chooseServiceList.m0(0)
    binding.chooseServiceList.awaitNextLayout()

    // The border card and checkmark are taken from the row at position 0, and the !! throws if
    // that row has no view.
    val secondElementView = binding.chooseServiceList.I(0)!!.itemView
    val borderLayout =
        secondElementView.findViewById<CardBorderLayout>(R.id.cardBorderLayout)
    val checkmarkView =
        secondElementView.findViewById<SquireCheckmarkView>(R.id.selected_service_checkmark_view)

    fragment.setAnimBlockingListItemsUpdate(false)

    // This is the entrance start state: border off, card at 90% scale and checkmark at zero, which
    // the three parallel animations below grow from.
    borderLayout.borderEnabled = false
    borderLayout.visibility = View.VISIBLE
    borderLayout.scaleX = .9f
    borderLayout.scaleY = .9f
    checkmarkView.scaleX = 0f
    checkmarkView.scaleY = 0f

    val selectedJob = async { selectedServiceViewFadeAndScaleIn(fragment, borderLayout) }
    val checkmarkDeferred = async { checkmarkScaleIn(fragment, checkmarkView) }
    val listFadeInDeferred = async { listFadeIn(binding, fragment) }

    selectedJob.join()
    checkmarkDeferred.await()
    listFadeInDeferred.await()

    // The border is enabled 700 ms after all three entrances finish, and its animator set is
    // played to the end.
    delay(700)

    borderLayout.borderEnabled = true
    borderLayout.animatorSet.start()
    borderLayout.animatorSet.awaitAnimatorEnd()

    // This restores the item animator saved at the start.
    binding.chooseServiceList.itemAnimator = previousItemAnimator
}
