/*
 * Keeps a view above the keyboard. applyBottomInset applies the current inset according to the
 * config type, and the view is translated frame by frame during IME animations. onImeShowStart
 * first settles the view at the system-bar inset, adding a compensating translation for padding
 * and margin, so onImeAnimation only has to add the keyboard height beyond the navigation bar.
 * onImeAppearing resets the translation to zero.
 */
package com.privovik.common.insets.contollers

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType

// helps hiding / showing the Ime
internal class InsetsControllerImeTranslate(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerImeBase(view, insetsConfig, onInsetsUpdated) {

    override fun applyBottomInset(windowInsets: WindowInsetsCompat, bottomConfig: BottomInsetConfig) {
        val systemBarInsets = windowInsets.getInsets(systemBarsType)
        val imeInsets = windowInsets.getInsets(imeType)

        val safeBottomInset = if (windowInsets.isVisible(imeType)) imeInsets else systemBarInsets
        val displacement = safeBottomInset.bottom

        when (bottomConfig.type) {
            PersistentInsetType.None -> {}
            PersistentInsetType.Translation -> {
                targetView.translationY = -displacement.toFloat()
            }
            PersistentInsetType.Padding -> {
                val paddingBottom = paddingInsets.bottom + displacement
                targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingBottom)
            }
            PersistentInsetType.Margin -> {
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = marginInsets.bottom + displacement
                targetView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Clears any translation left by the animation hooks, regardless of the config or the
     * appearing flag.
     */
    override fun onImeAppearing(config: BottomInsetConfig, isImeAppearing: Boolean?) {
        targetView.translationY = 0F
    }

    override fun onImeShowStart(windowInsets: WindowInsetsCompat, config: BottomInsetConfig) {
        when (config.type) {
            PersistentInsetType.None -> {
                // nothing
            }
            PersistentInsetType.Translation -> {
                val rawSystemNavigationBarInsets = windowInsets.getInsets(systemBarsType)
                targetView.translationY = -rawSystemNavigationBarInsets.bottom.toFloat()
            }
            PersistentInsetType.Padding -> {
                // Distance from this view's bottom edge to its parent's bottom. This requires an
                // attached parent View, since a null parent fails the cast. For example, parent
                // height 1000 and view bottom 900 give 100.
                val initY = (targetView.parent as View).height - targetView.bottom
                // paddingBottom is read here, before setPadding below replaces it.
                val heightOffset = targetView.paddingBottom + initY
                val rawSystemNavigationBarInsets = windowInsets.getInsets(systemBarsType)
                targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingInsets.bottom + rawSystemNavigationBarInsets.bottom)
                // Continuing the example with paddingBottom 48 and a 48px nav bar, heightOffset is
                // 148, so translationY becomes 100.
                targetView.translationY = (heightOffset - rawSystemNavigationBarInsets.bottom).toFloat()
            }
            PersistentInsetType.Margin -> {
                val initY = (targetView.parent as View).height - targetView.bottom
                val rawSystemNavigationBarInsets = windowInsets.getInsets(systemBarsType)
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = marginInsets.bottom + rawSystemNavigationBarInsets.bottom
                targetView.layoutParams = layoutParams
                // Same idea without the padding term: a gap of 100 and a 48px nav bar give
                // translationY 52.
                targetView.translationY = (initY - rawSystemNavigationBarInsets.bottom).toFloat()
            }
        }
    }

    override fun onImeAnimation(
        windowInsets: WindowInsetsCompat,
        config: BottomInsetConfig,
        progress: Float,
        reverse: Boolean,
    ) {
        val rawImeInsets = windowInsets.getInsets(imeType)
        val rawSystemNavigationBarInsets = windowInsets.getInsets(systemBarsType)
        // Subtracts the system-bar inset on each side, clamped at 0, so only the keyboard height
        // beyond the navigation bar moves the view. IME bottom 300 with a 48px nav bar gives 252,
        // and any IME bottom below 48 gives 0.
        val correctedImeInsets = Insets.of(
            maxOf(rawImeInsets.left - rawSystemNavigationBarInsets.left, 0),
            maxOf(rawImeInsets.top - rawSystemNavigationBarInsets.top, 0),
            maxOf(rawImeInsets.right - rawSystemNavigationBarInsets.right, 0),
            maxOf(rawImeInsets.bottom - rawSystemNavigationBarInsets.bottom, 0),
        )

        // A positive corrected bottom moves the view up: with zero top insets, 252 becomes
        // translationY -252.
        val displacement = (correctedImeInsets.top - correctedImeInsets.bottom).toFloat()
        targetView.translationY = displacement
    }
}
