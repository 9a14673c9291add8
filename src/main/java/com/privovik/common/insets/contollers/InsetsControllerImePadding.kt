/*
 * Pads or shifts a view's bottom so it stays above the keyboard or system bars. applyBottomInset
 * uses the IME inset while the keyboard is visible and the system-bar inset otherwise, then
 * applies it according to the config type. During the IME animation, onImeAnimation updates
 * padding from the larger of the two insets whatever the config type, and ignores progress and
 * reverse.
 */
package com.privovik.common.insets.contollers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import kotlin.math.max

internal class InsetsControllerImePadding(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerImeBase(view, insetsConfig, onInsetsUpdated) {
    override fun applyBottomInset(windowInsets: WindowInsetsCompat, bottomConfig: BottomInsetConfig) {
        val systemBarInsets = windowInsets.getInsets(systemBarsType)
        val imeInsets = windowInsets.getInsets(imeType)

        // Visibility, not size, chooses the source. With the IME shown at bottom 300 the inset is
        // 300; with the IME hidden it is the system-bar bottom, e.g. 48.
        val safeBottomInset = if (windowInsets.isVisible(imeType)) imeInsets else systemBarInsets
        val bottomInset = safeBottomInset.bottom

        when (bottomConfig.type) {
            PersistentInsetType.None -> {}
            PersistentInsetType.Translation -> {
                targetView.translationY = -bottomInset.toFloat()
            }
            PersistentInsetType.Padding -> {
                // Built on paddingInsets.bottom instead of the current paddingBottom, so repeated
                // calls with the same insets produce the same padding rather than accumulating.
                val paddingBottom = paddingInsets.bottom + bottomInset
                targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingBottom)
            }
            PersistentInsetType.Margin -> {
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = marginInsets.bottom + bottomInset
                targetView.layoutParams = layoutParams
            }
        }
    }

    override fun onImeAnimation(windowInsets: WindowInsetsCompat, config: BottomInsetConfig, progress: Float, reverse: Boolean) {
        val imeInsets = windowInsets.getInsets(imeType)
        val systemBarInsets = windowInsets.getInsets(systemBarsType)
        targetView.updatePadding(
            left = targetView.paddingLeft,
            top = targetView.paddingTop,
            right = targetView.paddingRight,
            bottom = paddingInsets.bottom + max(imeInsets.bottom, systemBarInsets.bottom),
        )
    }
}
