/*
 * A Toothpick Factory for HomeLocations.Deps. createInstance resolves seven dependencies from the
 * scope returned by getTargetScope, which is the requesting scope itself. It passes them by
 * position, so their order must match the Deps constructor: BrandInfoProvider, Inputs,
 * ParentListener, ShopsRepository, PermissionsManager, GeoLocationProvider and AnalyticsService.
 * Each flag method returns false, so the binding carries no scope, singleton or releasable marker.
 */
package com.privovik.squire.screens.home.locations

import com.privovik.common.analytics.AnalyticsService
import com.privovik.features.permissions.PermissionsManager
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory of HomeLocations.Deps: each argument comes from the requesting scope; nothing is cached.
 */
class `HomeLocations$Deps__Factory` : Factory<HomeLocations.Deps> {
    override fun createInstance(scope: Scope): HomeLocations.Deps {
        val targetScope = getTargetScope(scope)
        // If Inputs is bound to a single instance in the scope, the host can push into the same
        // flow that this component's SubscribeToInputs collects.
        return HomeLocations.Deps(
            targetScope.getInstance(BrandInfoProvider::class.java),
            targetScope.getInstance(HomeLocations.Inputs::class.java),
            targetScope.getInstance(HomeLocations.ParentListener::class.java),
            targetScope.getInstance(ShopsRepository::class.java),
            targetScope.getInstance(PermissionsManager::class.java),
            targetScope.getInstance(GeoLocationProvider::class.java),
            targetScope.getInstance(AnalyticsService::class.java),
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
