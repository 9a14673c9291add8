package com.privovik.squireui.indicators

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.view.isInvisible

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

    fun setLoading(loading: Boolean) {
        processing = loading
        isInvisible = !loading
    }
}
