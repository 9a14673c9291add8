package com.privovik.squire.screens.review.data

import java.time.LocalDate

/**
 * What the in-app review remembers between launches.
 */
interface InAppReviewStore {
    /** Booking count at which the interstitial was seen; null while it was never seen. */
    fun readBookingsCountTriggeringInterstitial(): Int?
    fun saveBookingsCountTriggeringInterstitial(count: Int)

    fun readHasClickedOnLoveIt(): Boolean
    fun saveHasClickedOnLoveIt(clicked: Boolean)

    fun readCompletedBookingsCount(): Int?
    fun saveCompletedBookingsCount(count: Int)

    fun readNpsShownDate(): LocalDate?
    fun saveNpsShownDate(date: LocalDate)

    suspend fun reset()
}
