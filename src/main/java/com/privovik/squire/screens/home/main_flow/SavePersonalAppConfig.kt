/*
 * Persists a personal app config: its shop and barber ids become a PersonalAppDao, the
 * repository's adapter serializes it to JSON, and the string goes into the repository's shared
 * preferences.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig

internal suspend fun savePersonalAppConfig(deps: Deps, config: PersonalAppConfig) {
    deps.currentPersonalAppRepository.run {
        val barbershopId = config.shopId
        val barberId = config.barberId

        // PersonalAppDao takes barberId first and barbershopId second.
        val json =
            personalAppDaoAdapter.value.toJson(
                CurrentPersonalAppRepository.PersonalAppDao(barberId, barbershopId)
            )

        // apply() writes to disk asynchronously, but later reads through the same preferences
        // already see the new value.
        sharedPreferences
            .edit()
            .putString("SHARED_PREFS_BARBER_APP_KEY", json)
            .apply()
    }
}
