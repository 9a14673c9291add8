/*
 * Receives window insets for the map screen, records one inset value in a shared reference, and
 * has the fragment reposition its search container. The same reference is shared with the
 * bottom-sheet listeners.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import android.graphics.Rect
import android.view.View
import g5.w2_2
import kotlin.jvm.internal.Ref

internal class AboutSheetInsetsListener(
    private val insetsRef: Ref.ObjectRef<Int?>,
    private val fragment: BookingMapFragment,
    private val peekHeightRef: Ref.ObjectRef<Int?>,
) : (View, w2_2, Rect) -> w2_2 {

    override fun invoke(
        view: View,
        windowInsets: w2_2,
        padding: Rect
    ): w2_2 {
        // The stored value replaces any earlier one, so the translation below always uses the
        // latest insets.
        insetsRef.element = windowInsets.a.g(7).d
        fragment.updateSearchContainerTranslation(insetsRef, peekHeightRef)
        // Returning the insets object it received passes the insets on unchanged.
        return windowInsets
    }
}
