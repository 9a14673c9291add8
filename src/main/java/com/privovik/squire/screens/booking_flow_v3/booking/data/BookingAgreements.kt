package com.privovik.squire.screens.booking_flow_v3.booking.data

import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.consent.ConsentConfig
import kotlinx.parcelize.Parcelize

/** The shop's consent config and the agreements accepted in this booking. */
@Parcelize
data class BookingAgreements(
    val config: ConsentConfig,
    val acceptedAgreements: List<AgreementPromptState>? = null,
) : Parcelable

/**
 * One agreement the customer is asked for; key is its name in ConsentConfig. The cancellation
 * policy and the minimum age must be agreed; the consents may be skipped.
 */
sealed class AgreementPrompt(val key: String, val isRequired: Boolean) : Parcelable {
    @Parcelize
    data class CancellationPolicy(val lastCancelTime: ShopDateTime?) : AgreementPrompt("cancellationPolicy", true)

    @Parcelize
    data class MinimumAge(val minimumAge: Int) : AgreementPrompt("minimumAge", true)

    @Parcelize
    data class ConsentPhone(val shopName: String) : AgreementPrompt("consentPhone", false)

    @Parcelize
    data class ConsentEmail(val shopName: String) : AgreementPrompt("consentEmail", false)
}

sealed class AgreementPromptState : Parcelable {
    abstract val prompt: AgreementPrompt

    fun key(): String = prompt.key

    @Parcelize
    data class Pending(override val prompt: AgreementPrompt) : AgreementPromptState()

    @Parcelize
    data class Approved(override val prompt: AgreementPrompt) : AgreementPromptState()

    @Parcelize
    data class Skipped(override val prompt: AgreementPrompt) : AgreementPromptState()
}
