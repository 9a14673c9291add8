/*
 * Returns the first sub-environment keyed "squire-launch-darkly", or throws
 * SubEnvironmentNotFoundException when none exists.
 */
@file:JvmName("EnvironmentKt")

package com.privovik.common.data.environment

@Throws(SubEnvironmentNotFoundException::class)
fun Environment.findLaunchDarklySubEnvironment(): Environment.SubEnvironment {
    return subEnvironments.find { it.key == "squire-launch-darkly" }
        ?: throw SubEnvironmentNotFoundException("squire-launch-darkly")
}
