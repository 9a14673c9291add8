/*
 * Registers a Boolean listener for a toggle flag on the LaunchDarkly client. The toggle's
 * firebaseKey is the flag key and its default is the fallback. The wrapping LaunchDarklyOptions is
 * returned to the caller.
 */
@file:JvmName("LaunchDarklyUtilsKt")

package com.privovik.squire.data.features.launchdarkly

import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyOptions
import com.privovik.squire.android.app.FeatureConfig
import com.launchdarkly.sdk.android.LDClient
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

fun LDClient.addFlagListener(
    flag: FeatureConfig.Toggle.Silent,
    listener: (Boolean) -> Unit,
): LaunchDarklyOptions {
    val defaultValue = flag.default
    val flagKey = flag.firebaseKey
    val flagListener = LaunchDarklyOptions(
        this,
        flagKey,
        defaultValue,
        listener
    )
    // Registers the listener for the flag key, creating the key's listener set when missing
    val flagListeners = N
    val listeners = Collections.newSetFromMap(ConcurrentHashMap<LaunchDarklyOptions, Boolean>())
    listeners.add(flagListener)
    // putIfAbsent keeps one concurrent set per key. The first registration stores the new set
    // holding the listener; later ones join the existing set and log its size, e.g. 2 after the
    // second.
    val existing = flagListeners.d.putIfAbsent(flagKey, listeners)
    val logger = flagListeners.f
    if (existing != null) {
        existing.add(flagListener)
        logger.b(existing.size, "Added listener. Total count: [{}]")
    } else {
        logger.a("Added listener. Total count: 1")
    }
    return flagListener
}
