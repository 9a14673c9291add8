package com.privovik.squireui.indicators

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isInvisible
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * The kit's spinner: it turns while processing and keeps its place, invisible, otherwise.
 */
class ProcessingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleSmall
) : ProgressBar(context, attrs, defStyleAttr) {

    @JvmField
    var processing: Boolean = false

    init {
        isIndeterminate = true
        isInvisible = true
    }

    /** An animated drawable shown in place of the spinner's own (the branded splash sets one). */
    var indicatorDrawable: AnimatedVectorDrawableCompat? = null

    fun setImageDrawable(drawable: Drawable?) {
        indeterminateDrawable = drawable
    }

    /** Restarts [indicatorDrawable] whenever it ends, while attached and processing. */
    fun registerInfiniteAnimationCallback() {
        indicatorDrawable?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                if (isAttachedToWindow && processing) indicatorDrawable?.start()
            }
        })
    }

    fun setLoading(loading: Boolean) {
        processing = loading
        isInvisible = !loading
    }
}
