/*
 * Keeps the in-app review state in one SharedPreferences, each value under its own key from the
 * companion object. The two counts are ints, the love-it choice is a boolean that defaults to
 * false, and the NPS date is text. Every write and the reset go through apply, which updates
 * memory at once and writes to disk in the background.
 */
package com.privovik.squire.screens.review.data

import android.content.SharedPreferences
import java.time.LocalDate
import javax.inject.Inject

class InAppReviewSharedPrefStore @Inject constructor(
    private val sharedPreferences: SharedPreferences,
) : InAppReviewStore {

    override fun readBookingsCountTriggeringInterstitial() = readInt(KEY_INTERSTITIAL_COUNT)

    override fun saveBookingsCountTriggeringInterstitial(count: Int) =
        sharedPreferences.edit().putInt(KEY_INTERSTITIAL_COUNT, count).apply()

    override fun readHasClickedOnLoveIt() = sharedPreferences.getBoolean(KEY_LOVE_IT, false)

    override fun saveHasClickedOnLoveIt(clicked: Boolean) =
        sharedPreferences.edit().putBoolean(KEY_LOVE_IT, clicked).apply()

    override fun readCompletedBookingsCount() = readInt(KEY_BOOKINGS_COUNT)

    override fun saveCompletedBookingsCount(count: Int) =
        sharedPreferences.edit().putInt(KEY_BOOKINGS_COUNT, count).apply()

    /**
     * LocalDate.toString and LocalDate.parse share the ISO year-month-day form, so a saved date
     * reads back equal; an absent key gives null.
     */
    override fun readNpsShownDate(): LocalDate? = sharedPreferences.getString(KEY_NPS_DATE, null)?.let(LocalDate::parse)

    override fun saveNpsShownDate(date: LocalDate) =
        sharedPreferences.edit().putString(KEY_NPS_DATE, date.toString()).apply()

    /**
     * One edit removes all four keys, so afterwards both counts and the date read as null and the
     * love-it flag reads as false.
     */
    override suspend fun reset() {
        sharedPreferences.edit()
            .remove(KEY_INTERSTITIAL_COUNT)
            .remove(KEY_LOVE_IT)
            .remove(KEY_BOOKINGS_COUNT)
            .remove(KEY_NPS_DATE)
            .apply()
    }

    /**
     * getInt alone cannot tell a stored 0 from a missing key, hence the contains check: a saved
     * count of 0 reads as 0, and a count never saved reads as null.
     */
    private fun readInt(key: String): Int? =
        if (sharedPreferences.contains(key)) sharedPreferences.getInt(key, 0) else null

    private companion object {
        const val KEY_INTERSTITIAL_COUNT = "in_app_review_interstitial_bookings_count"
        const val KEY_LOVE_IT = "in_app_review_clicked_love_it"
        const val KEY_BOOKINGS_COUNT = "in_app_review_completed_bookings_count"
        const val KEY_NPS_DATE = "in_app_review_nps_shown_date"
    }
}
