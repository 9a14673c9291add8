package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import androidx.core.view.isVisible
import com.privovik.squire.databinding.ItemAgreementCheckboxesBinding
import com.privovik.squireui.utils.awaitViewAnimatorEnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Fade out the current shown image and fade in the next one
 */
internal suspend fun CoroutineScope.animateCheckboxesImages(
    binding: ItemAgreementCheckboxesBinding,
    lastItem: Boolean
) {
    // Fade-out and fade-in run at the same time. Each waits for its own animator to end.
    val outFuture = async {
        val animateOut = binding.firstImageView
            .animate()
            .alpha(0f)
            .setDuration(450)

        animateOut.start()
        // Wait for the animation to end
        animateOut.awaitViewAnimatorEnd()
        animateOut
    }

    val inFuture = async {
        val animateIn = binding.secondImageView
            .animate()
            .alpha(1f)
            .apply {
                // Only the last item has its scale reset to 1. Other items keep the second image's
                // current scale.
                if (lastItem) {
                    scaleX(1f)
                    scaleY(1f)
                }
            }
            .setDuration(450)

        animateIn.start()
        // Wait for the fade-in animation to end to perform the next actions.
        animateIn.awaitViewAnimatorEnd()
        animateIn
    }

    // First wait for the image fade out
    outFuture.join()

    // Then wait for the fade in and swap the images.
    inFuture.await()
    // After the swap, the first image shows the new drawable at full alpha and the second is
    // hidden, so the next call starts from the same layout.
    val imageOut = binding.firstImageView
    val imageIn = binding.secondImageView
    imageOut.setImageDrawable(imageIn.drawable)
    imageOut.isVisible = true
    imageOut.alpha = 1f
    imageIn.isVisible = false

    // Short pause after swapping the images
    delay(50)
}
