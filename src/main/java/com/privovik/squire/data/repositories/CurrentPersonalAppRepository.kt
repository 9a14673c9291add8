/*
 * Reads the saved personal app selection from SharedPreferences and converts it to a
 * SimplePersonalAppConfig, using a lazily built Moshi adapter for PersonalAppDao.
 */
package com.privovik.squire.data.repositories

import android.content.SharedPreferences
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import javax.inject.Inject
import timber.log.Timber

class CurrentPersonalAppRepository @Inject constructor(
    private val moshi: Moshi,
    val sharedPreferences: SharedPreferences
) {

    fun loadPersonalAppConfig(): PersonalAppConfig.SimplePersonalAppConfig? {
        // A missing key returns null. A JSON null also gives null, and malformed JSON or a missing
        // barberId or shopId (whose !! throws) ends in null through the catch.
        val personalAppDaoString = sharedPreferences.getString("SHARED_PREFS_BARBER_APP_KEY", null) ?: return null
        return try {
            personalAppDaoAdapter.value.fromJson(personalAppDaoString)?.let { personalAppDao ->
                PersonalAppConfig.SimplePersonalAppConfig(
                    barberId = personalAppDao.barberId!!,
                    shopId = personalAppDao.shopId!!
                )
            }
        } catch (e: Exception) {
            Timber.d(e, "Failed to parse barber app from shared preferences")
            null
        }
    }

    @JsonClass(generateAdapter = true)
    class PersonalAppDao(
        @Json(name = "barberId") val barberId: String?,
        @Json(name = "shopId") val shopId: String?
    )

    /**
     * The adapter is built on first use, so constructing the repository does not create it.
     */
    val personalAppDaoAdapter: Lazy<JsonAdapter<PersonalAppDao?>> = lazy {
        moshi.adapter(PersonalAppDao::class.java)
    }
}
