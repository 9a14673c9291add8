/*
 * Copies the shop's id and brand id into the LaunchDarkly context, clearing both when no shop is
 * given.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.data.features.shops.Shop

internal suspend fun BookingFlow.Deps.updateLaunchDarklyContextInfo(shopInfo: Shop?) {
    launchDarklyContext.value = launchDarklyContext.value.copy(
        shopId = shopInfo?.id,
        brandId = shopInfo?.brandId
    )
}
