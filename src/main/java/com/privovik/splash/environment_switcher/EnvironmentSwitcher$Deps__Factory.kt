/*
 * Builds EnvironmentSwitcher.Deps from four scope bindings: the environment provider, the switcher
 * cleaner, the Application and the SplashController.
 */
package com.privovik.splash.environment_switcher

import android.app.Application
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.splash.SplashController
import toothpick.Factory
import toothpick.Scope

class `EnvironmentSwitcher$Deps__Factory` : Factory<EnvironmentSwitcher.Deps> {
    override fun createInstance(scope: Scope): EnvironmentSwitcher.Deps {
        // The scope stays as given, so lookups use the requester's scope and its parents.
        val targetScope = getTargetScope(scope)
        // Kotlin passes these by position; their order must stay that of the Deps constructor.
        return EnvironmentSwitcher.Deps(
            targetScope.getInstance(EnvironmentProvider::class.java),
            targetScope.getInstance(EnvironmentSwitcherCleaner::class.java),
            targetScope.getInstance(Application::class.java),
            targetScope.getInstance(SplashController::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
