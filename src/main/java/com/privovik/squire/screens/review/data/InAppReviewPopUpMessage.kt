package com.privovik.squire.screens.review.data

import com.privovik.pop_up_messages.data.PopUpMessage
import kotlinx.parcelize.Parcelize

/**
 * interstitial: the app's own prompt comes first; otherwise the store's review flow starts directly.
 */
@Parcelize
data class InAppReviewPopUpMessage(val interstitial: Boolean) : PopUpMessage
