package com.privovik.common.remoteconfig

/**
 * The app's feature flags and remote settings, by key.
 */
interface ConfigProvider {
    fun getBoolean(key: String): Boolean

    fun getLong(key: String): Long
}
