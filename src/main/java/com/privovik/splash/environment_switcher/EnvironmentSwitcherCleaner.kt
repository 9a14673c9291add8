/*
 * A suspending cleanup hook that SwitchEnv calls right after changing the environment.
 */
package com.privovik.splash.environment_switcher

interface EnvironmentSwitcherCleaner {
    suspend fun clean()
}
