/*
 * Collapses and fades a view while the keyboard animates. onImeShowStart records the view's height
 * once, onImeAnimation scales height and alpha by the animation progress, and onImeAppearing snaps
 * the view to its end state.
 */
package com.privovik.common.insets.contollers

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import timber.log.Timber

// it changes height of view and transpose the alpha as well
internal class InsetsControllerImeViewHeight(
    view: View,
    insetsConfig: InsetsConfig,
    onInsetsUpdated: (WindowInsetsCompat) -> Unit,
) : InsetsControllerImeBase(view, insetsConfig, onInsetsUpdated) {

    /**
     * -1 marks the height as not yet captured, so onImeShowStart must run before the other hooks
     * read it.
     */
    private var originalHeight: Int = -1

    override fun onImeAppearing(config: BottomInsetConfig, isImeAppearing: Boolean?) {
        // A null flag logs an error and leaves height and alpha unchanged.
        if (isImeAppearing == null) {
            Timber.e("isImeAppearing is null, we do not know how to handle this case")
            return
        }
        val visibleHeight = if (isImeAppearing) 0 else originalHeight
        targetView.layoutParams = targetView.layoutParams.apply {
            this.height = visibleHeight
        }
        targetView.alpha = if (isImeAppearing) 0F else 1F
    }

    override fun onImeShowStart(windowInsets: WindowInsetsCompat, config: BottomInsetConfig) {
        if (originalHeight == -1) {
            // Captured only on the first show, so later shows keep the first measured height even
            // if the view is collapsed by then.
            originalHeight = targetView.height
        }
    }

    override fun onImeAnimation(
        windowInsets: WindowInsetsCompat,
        config: BottomInsetConfig,
        progress: Float,
        reverse: Boolean,
    ) {
        // reverse runs the fraction backwards. With originalHeight 200 and progress 0.25, reverse
        // gives height 150 and alpha 0.75; otherwise it gives 50 and 0.25. toInt truncates any
        // fraction.
        val newHeight = (originalHeight * (if (reverse) 1 - progress else progress)).toInt()
        targetView.alpha = if (reverse) 1 - progress else progress
        targetView.layoutParams = targetView.layoutParams.apply {
            this.height = newHeight
        }
    }
}
