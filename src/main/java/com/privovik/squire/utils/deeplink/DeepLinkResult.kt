/*
 * Sealed set of deep-link outcomes: the three failure cases keep the raw link string, NoDeepLink
 * carries nothing, and ReservationCode and Appointment carry parsed data.
 */
package com.privovik.squire.utils.deeplink

sealed class DeepLinkResult {
    data class UnknownDeepLink(val link: String) : DeepLinkResult()
    data class MalformedDeepLink(val link: String) : DeepLinkResult()
    data class ShortLink(val link: String) : DeepLinkResult()
    data object NoDeepLink : DeepLinkResult()
    data class ReservationCode(val code: String) : DeepLinkResult()
    /**
     * Only appointmentId is required; the link type and UTM fields default to null.
     */
    data class Appointment(
        val appointmentId: String,
        val linkType: String? = null,
        val utmSource: String? = null,
        val utmCampaign: String? = null,
        val utmContent: String? = null,
        val utmMedium: String? = null,
    ) : DeepLinkResult()
}
