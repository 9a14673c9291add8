package com.privovik.splash.forceupdate

import java.time.LocalDate

/**
 * The update state the backend last gave for this version, when the version was last checked,
 * and when the update state last changed or was last shown.
 */
interface ForceUpdateStorage {
    fun isCheckDue(): Boolean
    fun saveLastCheckDate()
    fun clearLastCheckDate()
    fun getState(): CheckUpdateResponse.Update
    fun setState(state: CheckUpdateResponse.Update)
    fun getLastStateUpdateDate(): LocalDate
    fun setLastStateUpdateDate(date: LocalDate)
    fun clear()
}
