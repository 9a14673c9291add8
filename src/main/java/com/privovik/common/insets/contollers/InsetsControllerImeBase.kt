/*
 * Adds a window insets animation callback to the view and keeps two flags across its calls:
 * imeAnimating, set in onPrepare and cleared in onEnd, which suspends all of applyInsets
 * meanwhile, and isImeAppearing, taken from the root insets before the keyboard moves. When a
 * keyboard animation ends, only the bottom inset is applied again.
 */
package com.privovik.common.insets.contollers

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig

/**
 * Follows the keyboard's show and hide animation: [onImeShowStart] when it starts, [onImeAnimation]
 * on each frame (reverse while the keyboard appears), [onImeAppearing] when it ends. The bottom
 * inset is not applied while the keyboard moves.
 */
internal abstract class InsetsControllerImeBase(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerBase(view, insetsConfig, onInsetsUpdated) {

    private var imeAnimating = false
    /**
     * Null before any keyboard animation or when root insets were unavailable; onProgress passes
     * null as false.
     */
    private var isImeAppearing: Boolean? = null

    init {
        // DISPATCH_MODE_STOP keeps these animation calls from reaching the view's children.
        ViewCompat.setWindowInsetsAnimationCallback(
            view,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                override fun onPrepare(animation: WindowInsetsAnimationCompat) {
                    // typeMask may hold several types; any animation that includes the keyboard
                    // counts.
                    if (animation.typeMask and imeType == 0) return
                    imeAnimating = true
                    // Read before the change: a keyboard visible now is about to hide, so
                    // appearing is the negation.
                    isImeAppearing = ViewCompat.getRootWindowInsets(targetView)?.isVisible(imeType)?.not()
                }

                override fun onStart(
                    animation: WindowInsetsAnimationCompat,
                    bounds: WindowInsetsAnimationCompat.BoundsCompat,
                ): WindowInsetsAnimationCompat.BoundsCompat {
                    val config = bottomConfig
                    val insets = ViewCompat.getRootWindowInsets(targetView)
                    if (animation.typeMask and imeType != 0 && config != null && insets != null) {
                        onImeShowStart(insets, config)
                    }
                    return bounds
                }

                override fun onProgress(
                    insets: WindowInsetsCompat,
                    runningAnimations: MutableList<WindowInsetsAnimationCompat>,
                ): WindowInsetsCompat {
                    val config = bottomConfig ?: return insets
                    // Of several running animations only the first one including the keyboard
                    // drives progress, whose fraction goes from 0 to 1.
                    val ime = runningAnimations.firstOrNull { it.typeMask and imeType != 0 } ?: return insets
                    onImeAnimation(insets, config, ime.interpolatedFraction, isImeAppearing == true)
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimationCompat) {
                    if (animation.typeMask and imeType == 0) return
                    imeAnimating = false
                    val config = bottomConfig ?: return
                    onImeAppearing(config, isImeAppearing)
                    // Dispatches were skipped during the animation, so the final bottom inset is
                    // put back from the root insets; the top is left as it was.
                    ViewCompat.getRootWindowInsets(targetView)?.let { applyBottomInset(it, config) }
                }
            },
        )
    }

    override fun applyInsets(windowInsets: WindowInsetsCompat) {
        if (!imeAnimating) super.applyInsets(windowInsets)
    }

    open fun onImeAppearing(config: BottomInsetConfig, isImeAppearing: Boolean?) {}

    open fun onImeShowStart(windowInsets: WindowInsetsCompat, config: BottomInsetConfig) {}

    open fun onImeAnimation(windowInsets: WindowInsetsCompat, config: BottomInsetConfig, progress: Float, reverse: Boolean) {}
}
