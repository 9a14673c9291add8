/*
 * Sets up the appearances and scrims of the location-info bottom sheet and wires the parts that
 * keep its action buttons and scrim in step with the sheet. The init block creates a shared IntRef
 * for the bottom padding and an ObjectRef for the button fraction. It hands both to the insets
 * listener, a layout-change listener and the appearance callback, so all three drive
 * updateButtonTranslation from the same values. The scrim callback gets a separate fraction
 * holder. reportBottomOffset measures the root's distance from the bottom of the window for the
 * offset listeners.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.widget.FrameLayout
import com.privovik.common.insets.requestApplyInsets
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import com.privovik.squirecutzconnect.R
import kotlin.jvm.internal.Ref

class BookingAboutLocationAppearanceHelper(
    private val binding: FragmentBookingAboutLocationBinding,
    private val bottomSheetBehavior: SquireBottomSheetBehavior<FrameLayout>
) {

    private val wrapContentAppearance = WrapContentHeightBottomSheetAppearance()
    private val staticAppearance = run {
        val rootResources = binding.root.resources
        val initialAppearance = StaticBottomSheetAppearance(
            height = rootResources.getDimensionPixelSize(
                R.dimen.booking_about_location_modal_minimized_height
            ),
            peekStateAllowed = true
        )
        initialAppearance
    }

    /**
     * Transparent scrim that does not dim what is below. ScrimInfoSwipingCallback applies it
     * unchanged whenever its fraction is zero.
     */
    private val scrimInfo = ScrimInfo.createTransparent(dimBelow = false)

    private var pendingOffsetUpdate = false

    companion object {
        @JvmStatic
        fun reportBottomOffset(
            helper: BookingAboutLocationAppearanceHelper,
            location: IntArray,
            callback: (offset: Int) -> Unit
        ) {
            val rootView = helper.binding.root.rootView
            helper.binding.root.getLocationInWindow(location)
            // Root view height minus the root's top y in window coordinates. For example, a 2000
            // px window with the root at y 1400 reports 600.
            callback.invoke(rootView.height - location[1])
        }
    }

    private val appearanceCallback: PinActionButtonsAppearanceCallback
    private val scrimAppearanceCallback: ScrimInfoSwipingCallback

    init {
        val root = binding.root
        val scrimmedInfo = ScrimInfo.createThemed(root.context)

        // keep the action buttons at the bottom of the screen while the sheet changes its size
        val bottomContentPadding = Ref.IntRef()
        bottomContentPadding.element = staticAppearance.height
        // Stays fixed at the minimized height, while the insets listener rewrites
        // bottomContentPadding as this height plus the navigation-bar inset.
        val minimizedHeight = bottomContentPadding.element
        val offsetFraction = Ref.ObjectRef<Float?>()
        binding.actionChooseLocation.requestApplyInsets(
            PinActionButtonsInsetsListener(bottomContentPadding, minimizedHeight, offsetFraction, binding)
        )
        // Translation depends on the root's measuredHeight, so it is recomputed after every layout
        // pass.
        root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateButtonTranslation(offsetFraction, binding, bottomContentPadding)
        }
        appearanceCallback = PinActionButtonsAppearanceCallback(offsetFraction, binding, bottomContentPadding)

        // scale the scrim with how far the sheet is expanded
        scrimAppearanceCallback = ScrimInfoSwipingCallback(Ref.ObjectRef(), bottomSheetBehavior, scrimInfo, scrimmedInfo)
    }

    private val infoAppearanceChangedCallback = LocationInfoAppearanceListener(this)
}
