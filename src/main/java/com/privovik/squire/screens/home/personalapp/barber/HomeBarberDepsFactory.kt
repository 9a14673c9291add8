/*
 * Lets Toothpick build HomeBarber.Deps by resolving its seven constructor arguments, in declared
 * order, from one scope.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.common.analytics.AnalyticsService
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of HomeBarber.Deps: each argument comes from the requesting scope; nothing is cached.
 */
class `HomeBarber$Deps__Factory` : Factory<HomeBarber.Deps> {
    override fun createInstance(scope: Scope): HomeBarber.Deps {
        // Resolving through getTargetScope keeps createInstance and the reported target scope in
        // step.
        val targetScope = getTargetScope(scope)
        // The argument order must match the Deps constructor. If a type has no binding in the
        // scope, getInstance fails here and Deps is not built.
        return HomeBarber.Deps(
            targetScope.getInstance(HomeBarberArgs::class.java),
            targetScope.getInstance(HomeBarber.Inputs::class.java),
            targetScope.getInstance(HomeBarber.ParentListener::class.java),
            targetScope.getInstance(CurrentPersonalAppRepository::class.java),
            targetScope.getInstance(BarbersRepository::class.java),
            targetScope.getInstance(ShopsRepository::class.java),
            targetScope.getInstance(AnalyticsService::class.java),
        )
    }

    /**
     * The target is the requesting scope itself, not a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false, so Deps is unscoped and rebuilt for each injection.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
