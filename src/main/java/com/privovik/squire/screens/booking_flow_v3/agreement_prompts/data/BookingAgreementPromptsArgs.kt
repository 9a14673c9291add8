package com.privovik.squire.screens.booking_flow_v3.agreement_prompts.data

import android.os.Parcelable
import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState
import kotlinx.parcelize.Parcelize

/** The agreements to ask for, in order. */
@Parcelize
data class BookingAgreementPromptsArgs(val prompts: List<AgreementPromptState>) : Parcelable
