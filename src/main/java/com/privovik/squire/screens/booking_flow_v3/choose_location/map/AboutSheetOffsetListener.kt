/*
 * Records the bottom sheet's reported height and asks the fragment to recompute its search
 * container translation.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import kotlin.jvm.internal.Ref

internal class AboutSheetOffsetListener(
    private val bottomInsetRef: Ref.ObjectRef<Int?>,
    private val fragment: BookingMapFragment,
    private val peekHeightRef: Ref.ObjectRef<Int?>,
) : (Number) -> Unit {

    override fun invoke(height: Number) {
        // The height is truncated toward zero, so a value of 12.7 is stored as 12.
        bottomInsetRef.element = height.toInt()
        fragment.updateSearchContainerTranslation(peekHeightRef, bottomInsetRef)
    }
}
