package com.privovik.squire.data.features.consent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a shop asks the customer to accept before booking. The agreement types are
 * "cancellationPolicy", "minimumAge", "consentPhone" and "consentEmail"; required ones are those
 * not accepted yet.
 */
@Parcelize
data class ConsentConfig(
    val requiredAgreements: List<String>,
    val acceptedAgreements: List<String>,
    val minimumAge: Int?,
) : Parcelable
