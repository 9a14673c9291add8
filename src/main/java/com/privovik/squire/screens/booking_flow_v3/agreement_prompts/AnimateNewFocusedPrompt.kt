/*
 * Runs one switch to a newly focused prompt. Once any earlier animation has finished and the
 * agreements container is laid out, it starts the title, container, checkbox and button animations
 * together in the given scope. It then suspends until all four complete.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import com.privovik.resources.Image
import com.privovik.squireui.utils.awaitOnPreDraw
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun BookingAgreementPromptsFragment.animateNewFocusedPrompt(
    currentAnimationJob: Job?,
    scope: CoroutineScope,
    title: CharSequence,
    selectedIndex: Int,
    focusIndex: Int,
    images: List<Image>
) {

    // Waiting here keeps two transitions from moving the same views at once; null means none is
    // running.
    currentAnimationJob?.join()

    // The container must be laid out before its children can be animated
    if (binding.agreements.width == 0) {
        binding.agreements.awaitOnPreDraw()
    }

    with(scope) {

        val titleJob = launch { animateTitle(this@animateNewFocusedPrompt, title) }
        val containerJob =
            async { animateContainer(this@animateNewFocusedPrompt, this, selectedIndex, focusIndex) }
        val checkboxesJob = async { animateCheckboxes(this@animateNewFocusedPrompt, this, images, selectedIndex, focusIndex) }
        val buttonsJob = async { animateButtons(this@animateNewFocusedPrompt, this, selectedIndex, focusIndex) }

        titleJob.join()
        containerJob.await()
        buttonsJob.await()
        checkboxesJob.await()
    }
}
