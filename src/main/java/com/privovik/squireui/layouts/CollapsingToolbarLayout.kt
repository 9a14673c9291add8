package com.privovik.squireui.layouts

import android.content.Context
import android.util.AttributeSet

/**
 * The app bar's collapsing header; the screen tells it how wide the collapsed title may be, the
 * room left between the toolbar's buttons.
 */
class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.collapsingToolbarLayoutStyle
) : com.google.android.material.appbar.CollapsingToolbarLayout(context, attrs, defStyleAttr) {

    /** The widest the collapsed title may be, in pixels. */
    var collapsedTitleMaxWidth: Int = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()
        }
}
