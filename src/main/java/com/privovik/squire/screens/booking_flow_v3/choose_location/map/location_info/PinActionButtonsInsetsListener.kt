/*
 * On each insets pass, stores the minimized height plus the navigation-bar bottom inset as the
 * shared padding and reapplies the button translation. The insets are returned unchanged rather
 * than consumed.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import kotlin.jvm.internal.Ref

internal class PinActionButtonsInsetsListener(
    private val bottomInsetHolder: Ref.IntRef,
    private val bottomContentPadding: Int,
    private val fractionHolder: Ref.ObjectRef<Float?>,
    private val binding: FragmentBookingAboutLocationBinding
) : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {
    override fun invoke(
        v: View,
        insets: WindowInsetsCompat,
        initialPadding: Rect
    ): WindowInsetsCompat {
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // Example: a 400 px minimized height and a 48 px inset give 448.
        bottomInsetHolder.element = bottomContentPadding + bottomInset
        updateButtonTranslation(fractionHolder, binding, bottomInsetHolder)
        return insets
    }
}
