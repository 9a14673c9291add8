/*
 * Stores a single reservation code in SharedPreferences under a fixed key.
 */
package com.privovik.squire.data.network.di.providers

import android.content.SharedPreferences
import javax.inject.Inject

class SharedPreferencesReservationCodeStorage @Inject constructor(
    private val prefs: SharedPreferences,
) : ReservationCodeStorage {
    /**
     * apply() updates the in-memory value at once and writes to disk in the background.
     */
    override fun saveReservationCode(reservationCode: String) = prefs.edit()
        .putString(RESERV_CODE_PREF_KEY, reservationCode).apply()

    /**
     * Never returns null, since a missing key gives an empty string.
     */
    override fun getReservationCode() =
        prefs.getString(RESERV_CODE_PREF_KEY, "") ?: ""

    private companion object {
        const val RESERV_CODE_PREF_KEY = "reservationCode"
    }
}
