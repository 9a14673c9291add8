/*
 * Decides whether the shop address should be shown and animates its alpha to match. The shop is
 * state.shop or, when that is null, state.shops.K(). A null shop or a blank street hides the
 * address. Otherwise the address is shown in every appearance state except Expanding and Expanded.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import lu.K

private class SearchAreaVisibilityAction(
    private val fragment: BookingMapFragment,
    private val state: BookingMap.State,
) : () -> Unit {

    override fun invoke() {
        val shop = state.shop ?: state.shops.K()

        val shouldShowAddress = when {
            // The safe calls let isNullOrBlank cover a null shop, address or street; for example,
            // a street of " " hides the address whatever the appearance state.
            shop?.address?.street.isNullOrBlank() -> false
            else -> when (val appearanceState = state.appearanceState) {
                is BookingMap.State.AppearanceState.Expanding -> false
                is BookingMap.State.AppearanceState.Expanded -> false
                is BookingMap.State.AppearanceState.PreloadingSnapshots -> true
                is BookingMap.State.AppearanceState.PreloadingSnapshotsRequested -> true
                is BookingMap.State.AppearanceState.ExpandingRequested -> true
                is BookingMap.State.AppearanceState.Minimized -> true
                is BookingMap.State.AppearanceState.Minimizing -> true
                is BookingMap.State.AppearanceState.SlidingDown -> true
            }
        }
        fragment.animateAddressAlpha(shouldShowAddress)
    }

}
