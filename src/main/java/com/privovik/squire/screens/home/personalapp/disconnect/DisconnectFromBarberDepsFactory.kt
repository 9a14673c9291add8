/*
 * Builds DisconnectFromBarber.Deps for Toothpick by resolving a Navigator, the
 * DisconnectFromBarber.ParentListener, CurrentPersonalAppRepository and BarbersRepository.
 * getTargetScope returns the scope it is given, so all four must be reachable from the scope that
 * asks for Deps, or createInstance fails.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

// Toothpick looks this factory up by the name "<Deps class>__Factory".
class `DisconnectFromBarber$Deps__Factory` : Factory<DisconnectFromBarber.Deps> {
    override fun createInstance(scope: Scope): DisconnectFromBarber.Deps {
        val targetScope = getTargetScope(scope)
        return DisconnectFromBarber.Deps(
            navigator = targetScope.getInstance(Navigator::class.java),
            parentListener = targetScope.getInstance(DisconnectFromBarber.ParentListener::class.java),
            personalAppRepository = targetScope.getInstance(CurrentPersonalAppRepository::class.java),
            barbersRepository = targetScope.getInstance(BarbersRepository::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every scope, singleton and releasable flag false, Toothpick treats Deps as unscoped, so
     * each injection builds a new Deps instead of reusing a cached one.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
