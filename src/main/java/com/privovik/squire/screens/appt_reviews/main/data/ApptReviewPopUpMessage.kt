/*
 * A single parcelable PopUpMessage object that holds no data of its own.
 */
package com.privovik.squire.screens.appt_reviews.main.data

import com.privovik.pop_up_messages.data.PopUpMessage
import kotlinx.parcelize.Parcelize

@Parcelize
data object ApptReviewPopUpMessage : PopUpMessage
