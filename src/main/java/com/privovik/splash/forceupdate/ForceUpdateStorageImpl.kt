/*
 * Keeps force-update bookkeeping in SharedPreferences: the day of the last check, the last update
 * verdict and the day that verdict was stored. Dates are kept as epoch-day longs, and writes use
 * apply, so they are saved asynchronously. clear removes all three keys.
 */
package com.privovik.splash.forceupdate

import android.content.SharedPreferences
import com.privovik.splash.forceupdate.CheckUpdateResponse.Update
import java.time.LocalDate
import javax.inject.Inject

class ForceUpdateStorageImpl @Inject constructor (
        private val prefs: SharedPreferences,
    ) : ForceUpdateStorage {

    companion object {
        private const val KEY_LAST_CHECK_APP_UPDATE_DATE = "last_check_app_update_date"
        private const val KEY_FORCE_UPDATE_STATE = "force_update_state"
        private const val KEY_LAST_STATE_UPDATE_DATE = "last_state_update_date"
        /**
         * Stored names match the JSON names of Update, mapping each enum value to its string.
         */
        private val STATE_NAMES = Update.values().associateWith {
            when (it) {
                Update.Force -> "force"
                Update.Optional -> "optional"
                Update.None -> "none"
            }
        }
    }

    override fun isCheckDue(): Boolean {
        // A missing key reads as epoch day 0, 1970-01-01, so a check is due when none was saved;
        // after saving today, the next check is due tomorrow.
        return LocalDate.now().isAfter(LocalDate.ofEpochDay(prefs.getLong(KEY_LAST_CHECK_APP_UPDATE_DATE, 0L)))
    }

    override fun saveLastCheckDate() {
        prefs.edit()
            .putLong(KEY_LAST_CHECK_APP_UPDATE_DATE, LocalDate.now().toEpochDay())
            .apply()
    }

    override fun clearLastCheckDate() {
        prefs.edit()
            .remove(KEY_LAST_CHECK_APP_UPDATE_DATE)
            .apply()
    }

    override fun getState(): Update =
        prefs.getString(KEY_FORCE_UPDATE_STATE, null)
            .let { stateName -> STATE_NAMES.filterValues { it == stateName }.keys.firstOrNull() }
            ?: Update.None

    override fun setState(state: Update) {
        prefs.edit().putString(KEY_FORCE_UPDATE_STATE, STATE_NAMES[state]).apply()
    }

    override fun getLastStateUpdateDate(): LocalDate =
        LocalDate.ofEpochDay(prefs.getLong(KEY_LAST_STATE_UPDATE_DATE, 0L))

    override fun setLastStateUpdateDate(date: LocalDate) {
        prefs.edit().putLong(KEY_LAST_STATE_UPDATE_DATE, date.toEpochDay()).apply()
    }

    override fun clear() {
        prefs.edit()
            .remove(KEY_FORCE_UPDATE_STATE)
            .remove(KEY_LAST_CHECK_APP_UPDATE_DATE)
            .remove(KEY_LAST_STATE_UPDATE_DATE)
            .apply()
    }
}
