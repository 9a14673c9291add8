/*
 * A bottom sheet dialog that installs a SquireBottomSheetBehavior, routes back presses to a
 * supplied callback, draws edge to edge and detaches the dialog's own sheet callback from the
 * behavior.
 */
package com.privovik.common.presentation.fragments.bottom_sheet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.material.MaterialBottomSheetDialog
import com.privovik.squirecutzconnect.R

open class SquireBottomSheetDialog(context: Context, private val backButtonCallback: () -> Unit) : MaterialBottomSheetDialog(context) {

    init {

        // No dim is drawn behind the sheet, and the window uses the custom sheet animation style.
        with(window!!) {
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            attributes.windowAnimations = R.style.SquireBottomSheetAnimationStyle
        }

    }

    // handle back
    override fun onBackPressed() {
        backButtonCallback()
    }

    final override fun createBehavior(bottomSheet: FrameLayout): MaterialBottomSheetBehavior<FrameLayout> {
        return SquireBottomSheetBehavior<FrameLayout>(bottomSheet.context)
    }

    final override fun getBehavior(): SquireBottomSheetBehavior<FrameLayout> {
        // The cast holds because the final createBehavior only ever builds a
        // SquireBottomSheetBehavior.
        return super.getBehavior() as SquireBottomSheetBehavior<FrameLayout>
    }

    override fun show() {
        super.show()
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Turns off system-window fitting on the window, container and coordinator, so these views
        // do not pad themselves for the system bars.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        findViewById<View>(R.id.container)?.fitsSystemWindows = false
        findViewById<View>(R.id.coordinator)?.fitsSystemWindows = false
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are set after super.onCreate, so they replace any value the parent assigned there.
        animateCancel = true
        cancelable = false
    }

    final override fun ensureContainer(): FrameLayout {
        return try {
            // The removal sits in finally, so it runs even if super throws, and afterwards only
            // callbacks added by others stay registered.
            super.ensureContainer()
        } finally {
            // We remove the dialog's own bottom sheet callback from the behavior.
            behavior.callbacks.remove(bottomSheetCallback)
        }
    }
}
