/*
 * Resolves the active backend environment from a fixed list of four. It uses the name stored under
 * "current_environment" in SharedPreferences, or else the injected default key. changeEnvironment
 * checks and stores a new name, and each later get() call rereads preferences, so the switch
 * applies to later lookups.
 */
package com.privovik.common.data.environment

import android.content.SharedPreferences

import com.privovik.common.data.environment.SubEnvironments.demoSubEnvironments
import com.privovik.common.data.environment.SubEnvironments.productionSubEnvironments
import com.privovik.common.data.environment.SubEnvironments.qaSubEnvironments
import com.privovik.common.data.environment.SubEnvironments.stagingSubEnvironments


import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class EnvironmentProvider @Inject constructor(
    @EnvironmentKey private val defaultEnvironmentKey: String,
    private val sharedPreferences: SharedPreferences
) : Provider<Environment> {

    /**
     * Names must stay unique, because get and changeEnvironment both take the first name match.
     */
    val environments = listOf(
        Environment.Demo("https://api-demo-1.backend.example/v1/", demoSubEnvironments),
        Environment.Other("qa", "https://api-qa-1.backend.example/v1/", qaSubEnvironments),
        Environment.Other(
            "staging",
            "https://api-staging-1.backend.example/v1/",
            stagingSubEnvironments
        ),
        Environment.Production("https://api.backend.example/v1/", productionSubEnvironments)
    )

    override fun get(): Environment {
        val environmentName =
            sharedPreferences.getString("current_environment", null) ?: defaultEnvironmentKey
        // Falls back to the default environment, or the first one if the default is unknown
        val env = environments.find { it.name == defaultEnvironmentKey } ?: environments.first()

        // A stored "qa" returns the qa entry, while a stored "dev" logs an error and returns the
        // fallback.
        return environments.find { it.name == environmentName } ?: env.also {
            Timber.e("Illegal environment specified: $environmentName. Please, check if everything is correct")
        }
    }

    fun changeEnvironment(environmentName: String) {
        val env = requireNotNull(environments.find { it.name == environmentName }) {
            "Only one of the next environments are supported: ${environments.joinToString { it.name }}"
        }

        // commit writes synchronously, so the name is stored before this returns. An unknown name
        // throws IllegalArgumentException above and leaves the stored value untouched.
        sharedPreferences.edit().putString("current_environment", env.name).commit()
    }
}
