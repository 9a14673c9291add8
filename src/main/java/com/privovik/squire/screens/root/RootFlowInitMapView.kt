/*
 * Initializes the map view only when the mapSearch feature flag is enabled for the config
 * provider.
 */
package com.privovik.squire.screens.root

import com.privovik.squire.android.app.FeatureConfig

private suspend fun initMapView(deps: RootFlow.Deps) {
    if (FeatureConfig.mapSearch.isEnabled(deps.configProvider)) {
        deps.mapViewInitializer.initializeMap()
    }
}
