/*
 * Prepares and animates the checkbox items at the selected and focus positions. For each item, the
 * second image is shown fully transparent with that index's image and is scaled to zero only for
 * the selected item, while the first image is made opaque. Each item's animateCheckbox then runs
 * in its own coroutine, and the function suspends until both coroutines finish.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.View
import com.privovik.common.utils.getBindingContext
import com.privovik.resources.Image
import com.privovik.squire.databinding.ItemAgreementCheckboxesBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun animateCheckboxes(
    fragment: BookingAgreementPromptsFragment,
    scope: CoroutineScope,
    images: List<Image>,
    selectedIndex: Int,
    focusIndex: Int
) = with(fragment) {

    binding.checkboxes.run {

        // If the two indices are equal, one child is prepared and animated twice.
        listOf(selectedIndex, focusIndex)
            .map { index ->
                val itemBinding = ItemAgreementCheckboxesBinding.bind(getChildAt(index))
                val isSelected = selectedIndex == index
                itemBinding.secondImageView.apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                    if (isSelected) {
                        scaleX = 0f
                        scaleY = 0f
                    }
                    setImageDrawable(images[index].resolve(itemBinding.getBindingContext()))
                }
                itemBinding.firstImageView.alpha = 1f
                scope.launch { itemBinding.animateCheckbox(isSelected) }
            }
    }
        .joinAll()
}
