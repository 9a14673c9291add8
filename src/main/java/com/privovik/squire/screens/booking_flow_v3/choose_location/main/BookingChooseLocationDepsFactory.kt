/*
 * Builds the screen's Deps for the Toothpick injector by looking up each collaborator in the given
 * scope. Every dependency is resolved by class, except the overlay navigator. That one is a second
 * Navigator bound under a qualifier name, which keeps it apart from the plain navigator. All the
 * annotation flags return false, so nothing here marks Deps as singleton, scoped or releasable.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.common.external.MapsNavigator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.features.permissions.PermissionsManager
import com.privovik.squire.data.features.shops.ShopsRepository
import com.privovik.squire.data.location.GeoLocationProvider
import com.privovik.squire.screens.booking_flow_v3.choose_location.data.BookingChooseLocationFlowArgs
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `BookingChooseLocation$Deps__Factory` : Factory<BookingChooseLocation.Deps> {
    /**
     * The navigator and overlayNavigator fields share the Navigator type, so only the qualifier
     * string passed for overlayNavigator makes the two lookups resolve different bindings.
     */
    override fun createInstance(scope: Scope): BookingChooseLocation.Deps =
        BookingChooseLocation.Deps(
            flowArgs = scope.getInstance(BookingChooseLocationFlowArgs::class.java),
            shopsRepository = scope.getInstance(ShopsRepository::class.java),
            geoLocationProvider = scope.getInstance(GeoLocationProvider::class.java),
            parentListener = scope.getInstance(BookingChooseLocation.ParentListener::class.java),
            inputs = scope.getInstance(BookingChooseLocation.Inputs::class.java),
            mapsNavigator = scope.getInstance(MapsNavigator::class.java),
            navigator = scope.getInstance(Navigator::class.java),
            overlayNavigator = scope.getInstance(
                Navigator::class.java,
                "com.privovik.squire.screens.booking_flow_v3.booking.BookingOverlay"
            ),
            permissionsManager = scope.getInstance(PermissionsManager::class.java),
            chooseLocationShops = scope.getInstance(BookingChooseLocation.ChooseLocationShops::class.java),
            configProvider = scope.getInstance(ConfigProvider::class.java)
        )

    /**
     * Returns the requesting scope unchanged, so the lookups above run in whichever scope asked
     * for Deps.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
