/*
 * A ConfigProvider with a plain initialize() and a suspending variant taking a millisecond
 * timeout.
 */
package com.privovik.common.remoteconfig

interface InitializableRemoteConfig : ConfigProvider {
    fun initialize()

    suspend fun initializeWithTimeout(timeMs: Long): Any
}
