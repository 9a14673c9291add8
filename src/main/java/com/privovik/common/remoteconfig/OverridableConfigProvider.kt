package com.privovik.common.remoteconfig

import android.app.Application
import android.content.Context

/**
 * This class allows us to override values for specific RemoteConfig entries.
 * Must be turned on explicitly and only works if the value resides in a shared preferences store.
 */
class OverridableConfigProvider(
    private val defaultConfigProvider: ConfigProvider,
    application: Application
) : ConfigProvider {

    val preferences =
        application.getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE)

    /**
     * An override applies only while isEnabled is set and the key is stored; otherwise the default
     * provider answers. The contains check keeps the false/0 fallbacks from ever being returned.
     */
    override fun getBoolean(
        key: String
    ): Boolean =
        if (isEnabled() && preferences.contains(key)) preferences.getBoolean(key, false)
        else defaultConfigProvider.getBoolean(key)

    override fun getLong(
        key: String
    ): Long =
        if (isEnabled() && preferences.contains(key)) preferences.getLong(key, 0)
        else defaultConfigProvider.getLong(key)

    /**
     * Read on every lookup, not cached.
     */
    fun isEnabled() = preferences.getBoolean("isEnabled", false)
}
