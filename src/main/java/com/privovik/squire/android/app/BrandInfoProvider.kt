/*
 * Resolves the brand id for the current environment and reads a stored brand shop count from
 * shared preferences. brandId is computed once, on first access: the Demo environment gets a fixed
 * id, and any other environment gets the brandId string resource.
 */
package com.privovik.squire.android.app

import android.app.Application
import android.content.SharedPreferences

import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.squirecutzconnect.R


import javax.inject.Inject
import timber.log.Timber

class BrandInfoProvider @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val environmentProvider: EnvironmentProvider) {

    val brandId: Lazy<String> = lazy {
        when (environmentProvider.get()) {
            is Environment.Demo -> DEMO_BRAND_ID
            else -> application.getString(R.string.brandId)
        }
    }

    fun getBrandShopsCount(): Int {
        // Returns -1 and logs an error when no count was ever stored, so callers must treat -1 as
        // unknown.
        val brandShopsCount = sharedPreferences.getInt(BRAND_SHOPS_COUNT, -1)
        if (brandShopsCount == -1) {
            Timber.e("The shops count has not been saved, it shouldn't happen")
        }

        return brandShopsCount
    }

    companion object {
        private const val DEMO_BRAND_ID = "54753d63-c693-42ec-a009-d8520638fca0"
        private const val BRAND_SHOPS_COUNT = "BRANDS_SHOPS_COUNT"
    }

}
