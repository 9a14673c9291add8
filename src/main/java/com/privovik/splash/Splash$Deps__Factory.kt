/*
 * Builds Splash.Deps around the SplashController taken from the requesting scope; Deps and every
 * splash effect act on whichever controller the scope binds.
 */
package com.privovik.splash

import toothpick.Factory
import toothpick.Scope

class `Splash$Deps__Factory` : Factory<Splash.Deps> {
    override fun createInstance(scope: Scope): Splash.Deps {
        val targetScope = getTargetScope(scope)
        return Splash.Deps(targetScope.getInstance(SplashController::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
