package com.privovik.features.referrer

/**
 * What the Play Store's install referrer held on the first launch.
 */
sealed class GooglePlayReferrerResult {
    data class WithReferrer(
        val referrer: String,
        val utmFields: UtmFields,
    ) : GooglePlayReferrerResult() {
        /** The confirmation code of the appointment the install link was sent for. */
        val details: Details get() = Details(appointmentId = utmFields.utmContent)
    }

    object NoReferrer : GooglePlayReferrerResult()

    data class Error(val error: Throwable) : GooglePlayReferrerResult()

    data class UtmFields(
        val utmSource: String?,
        val utmCampaign: String?,
        val utmMedium: String?,
        val utmContent: String?,
    )

    data class Details(val appointmentId: String?)
}
