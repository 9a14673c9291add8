/*
 * Presets and helpers that route views into inset controllers. The presets build an `InsetsConfig`
 * and pass it to `applyInsets`. `applyInsets` picks one controller class based only on the bottom
 * config's IME type. `requestApplyInsets` is separate from that path. It installs a listener that
 * captures the view's current padding, then requests insets right away if the view is attached, or
 * else on its first attach.
 */
@file:JvmName("InsetsExtensionsKt")

package com.privovik.common.insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.privovik.common.insets.contollers.InsetsControllerBase
import com.privovik.common.insets.contollers.InsetsControllerImeAsPan
import com.privovik.common.insets.contollers.InsetsControllerImeAsPanFull
import com.privovik.common.insets.contollers.InsetsControllerImeImmediate
import com.privovik.common.insets.contollers.InsetsControllerImePadding
import com.privovik.common.insets.contollers.InsetsControllerImeTranslate
import com.privovik.common.insets.contollers.InsetsControllerImeViewHeight
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Applies padding at the top and the default bottom behaviour.
 */
fun applyDefaultInsets(view: ViewGroup) = applyInsetsWithConfig(
        view, InsetsConfig(TopInsetConfig.paddingConfig, BottomInsetConfig.defaultConfig)
)

fun applyDefaultBottomInsets(view: ViewGroup) = applyInsetsWithConfig(
        view, InsetsConfig(bottomConfig = BottomInsetConfig.defaultConfig)
)

fun View.applyTopInsets() = applyInsetsWithConfig(this, InsetsConfig(topConfig = TopInsetConfig.paddingConfig))

/**
 * Uses the `None` IME type, so `applyInsets` resolves this to `InsetsControllerBase`.
 */
fun View.applyBottomMarginInsets() = applyInsetsWithConfig(
        this, InsetsConfig(
        bottomConfig = BottomInsetConfig(PersistentInsetType.Margin, BottomInsetConfig.ImeInsetType.None)
))

/**
 * Wraps `applyInsets` with an empty update callback, for callers that don't need to react to inset
 * changes.
 */
fun applyInsetsWithConfig(
        view: View,
        config: InsetsConfig
) = view.applyInsets(config) { /*NOP*/ }

fun View.applyInsets(
        insetsConfig: InsetsConfig,
        onInsetsUpdated: (WindowInsetsCompat) -> Unit
) {
    // Only the bottom config's IME type decides the controller; the top config is passed along
    // unchanged. For example, `PadIme` selects `InsetsControllerImePadding`.
    when (insetsConfig.bottomConfig?.translateType) {
        BottomInsetConfig.ImeInsetType.TranslateIme -> InsetsControllerImeTranslate(this, insetsConfig, onInsetsUpdated)
        BottomInsetConfig.ImeInsetType.PadIme -> InsetsControllerImePadding(this, insetsConfig, onInsetsUpdated)
        BottomInsetConfig.ImeInsetType.AsPan -> InsetsControllerImeAsPan(this, insetsConfig, onInsetsUpdated)
        BottomInsetConfig.ImeInsetType.FixIme -> InsetsControllerImeImmediate(this, insetsConfig, onInsetsUpdated)
        BottomInsetConfig.ImeInsetType.AsPanFull -> InsetsControllerImeAsPanFull(this, insetsConfig, onInsetsUpdated)
        BottomInsetConfig.ImeInsetType.ResizeViewIme -> InsetsControllerImeViewHeight(this, insetsConfig, onInsetsUpdated)
        // A missing bottom config also lands here, so top-only presets such as `applyTopInsets`
        // use the base controller.
        null, BottomInsetConfig.ImeInsetType.None -> InsetsControllerBase(this, insetsConfig, onInsetsUpdated)

    }
}

fun View.requestApplyInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Records the padding as it is at call time, before any insets arrive. `block` can then work
    // from these original values.
    val paddingRect = Rect().apply {
        left = this@requestApplyInsets.paddingLeft
        top = this@requestApplyInsets.paddingTop
        right = this@requestApplyInsets.paddingRight
        bottom = this@requestApplyInsets.paddingBottom
    }
    // A view holds a single insets listener, so this replaces any listener set earlier on the same
    // view.
    ViewCompat.setOnApplyWindowInsetsListener(
            this,
            PaddingInsetsListener(block, paddingRect)
    )

    // If we are already attached, we can request insets immediately
    if (ViewCompat.isAttachedToWindow(this)) {
        ViewCompat.requestApplyInsets(this)
    } else {
        // Otherwise we'll add a listener which will request them on attach
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Unregisters on the first attach, so insets are requested once here and not again
                // on later reattaches.
                removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(this@requestApplyInsets)
            }

            // Detaching needs no action; the insets listener itself stays installed.
            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Takes the bottom system bar inset as padding.
 */
fun View.applyWindowInsets() = applyInsetsWithConfig(this, InsetsConfig(bottomConfig = BottomInsetConfig.defaultConfig))
