/*
 * Captures the view's padding and margins when constructed, then on each insets dispatch writes
 * the system bar top and bottom insets onto the view as translation, padding or margin, added to
 * those captured values. Top and bottom follow their own configs, and onInsetsUpdated gets the
 * same insets after they are applied. Subclasses change the bottom side by overriding applyInsets
 * or applyBottomInset.
 */
package com.privovik.common.insets.contollers

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.insets.TopInsetConfig

/**
 * Puts the system bar insets on a view as its config says, on top of the padding and margins the
 * view had when the controller was made. The keyboard is not followed here.
 */
internal open class InsetsControllerBase(
    view: View,
    private val insetsConfig: InsetsConfig,
    private val onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) {
    protected val targetView: View = view
    /**
     * These are base values: with a 16px bottom padding and a 48px bar, Padding mode sets 64, and
     * a second dispatch sets 64 again instead of 112.
     */
    protected val paddingInsets = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    /**
     * Margin mode casts the layout params when insets arrive, so it needs MarginLayoutParams then,
     * even if they were absent here.
     */
    protected val marginInsets: Rect = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { Rect(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) } ?: Rect()
    protected val systemBarsType = WindowInsetsCompat.Type.systemBars()
    protected val imeType = WindowInsetsCompat.Type.ime()

    init {
        // The listener returns the insets unconsumed, so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            applyInsets(windowInsets)
            onInsetsUpdated(windowInsets)
            windowInsets
        }
        // An attached view has already had its dispatch, so one is requested; an unattached view
        // gets one on attach.
        if (ViewCompat.isAttachedToWindow(view)) ViewCompat.requestApplyInsets(view)
    }

    /**
     * Top runs first, so if both use Translation the bottom's value wins: a 24px top and 48px
     * bottom leave translationY at -48.
     */
    protected open fun applyInsets(windowInsets: WindowInsetsCompat) {
        insetsConfig.topConfig?.let { applyTopInset(windowInsets, it) }
        insetsConfig.bottomConfig?.let { applyBottomInset(windowInsets, it) }
    }

    protected val bottomConfig: BottomInsetConfig?
        get() = insetsConfig.bottomConfig

    private fun applyTopInset(windowInsets: WindowInsetsCompat, topConfig: TopInsetConfig) {
        val top = windowInsets.getInsets(systemBarsType).top
        when (topConfig.persistentType) {
            PersistentInsetType.None -> {}
            PersistentInsetType.Translation -> targetView.translationY = top.toFloat()
            PersistentInsetType.Padding -> targetView.setPadding(
                targetView.paddingLeft, paddingInsets.top + top, targetView.paddingRight, targetView.paddingBottom
            )
            PersistentInsetType.Margin -> {
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = marginInsets.top + top
                targetView.layoutParams = layoutParams
            }
        }
    }

    protected open fun applyBottomInset(windowInsets: WindowInsetsCompat, bottomConfig: BottomInsetConfig) {
        val bottom = windowInsets.getInsets(systemBarsType).bottom
        when (bottomConfig.type) {
            PersistentInsetType.None -> {}
            PersistentInsetType.Translation -> targetView.translationY = -bottom.toFloat()
            PersistentInsetType.Padding -> targetView.setPadding(
                targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingInsets.bottom + bottom
            )
            PersistentInsetType.Margin -> {
                val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = marginInsets.bottom + bottom
                targetView.layoutParams = layoutParams
            }
        }
    }
}
