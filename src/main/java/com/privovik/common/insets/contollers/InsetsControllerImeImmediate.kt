/*
 * Offsets a view's bottom edge by the larger of the system-bar and IME bottom insets, applied at
 * once as a translation, padding or margin according to the bottom config's type. It overrides
 * only applyBottomInset of InsetsControllerBase and has no IME animation hooks.
 */
package com.privovik.common.insets.contollers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType

internal class InsetsControllerImeImmediate(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerBase(view, insetsConfig, onInsetsUpdated) {
    override fun applyBottomInset(
        windowInsets: WindowInsetsCompat,
        bottomConfig: BottomInsetConfig,
    ) {
        val systemBarInsets = windowInsets.getInsets(systemBarsType)
        val imeInsets = windowInsets.getInsets(imeType)

        // Taking the max lets the taller inset win. With a 48px nav bar and a 300px keyboard the
        // inset is 300; with the keyboard hidden (IME bottom 0) it falls back to 48.
        val bottomInset = maxOf(systemBarInsets.bottom, imeInsets.bottom)

        when (bottomConfig.type) {
            PersistentInsetType.None -> {}
            PersistentInsetType.Translation -> {
                targetView.translationY = -bottomInset.toFloat()
            }
            PersistentInsetType.Padding -> {
                val paddingBottom = paddingInsets.bottom + bottomInset
                targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingBottom)
            }
            PersistentInsetType.Margin -> {
                // Throws ClassCastException unless the view's layout params are
                // MarginLayoutParams.
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = marginInsets.bottom + bottomInset
                targetView.layoutParams = layoutParams
            }
        }
    }
}
