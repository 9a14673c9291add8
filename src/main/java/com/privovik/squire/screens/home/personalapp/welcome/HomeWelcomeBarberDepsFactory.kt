/*
 * Builds HomeWelcomeBarber.Deps for Toothpick by resolving its six constructor arguments from the
 * requesting scope. The annotation flags all report false, so the object is unscoped.
 */
package com.privovik.squire.screens.home.personalapp.welcome

import com.privovik.common.analytics.AnalyticsService
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of HomeWelcomeBarber.Deps: each argument comes from the requesting scope; nothing is cached.
 */
class `HomeWelcomeBarber$Deps__Factory` : Factory<HomeWelcomeBarber.Deps> {
    /**
     * The order of the getInstance calls follows the Deps constructor parameters: router,
     * listener, deep link helper, the two repositories, then analytics.
     */
    override fun createInstance(scope: Scope): HomeWelcomeBarber.Deps {
        val targetScope = getTargetScope(scope)
        return HomeWelcomeBarber.Deps(
            targetScope.getInstance(Navigator::class.java),
            targetScope.getInstance(HomeWelcomeBarber.ParentListener::class.java),
            targetScope.getInstance(DeepLinkHelper::class.java),
            targetScope.getInstance(BarbersRepository::class.java),
            targetScope.getInstance(ShopsRepository::class.java),
            targetScope.getInstance(AnalyticsService::class.java),
        )
    }

    /**
     * Resolving in the caller's scope means the bindings come from the screen's own modules or
     * those of its parents.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
