package com.privovik.squireui.widgets.async

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Placeholder view that is replaced by an asynchronously inflated layout.
 */
class AsyncViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : View(context, attrs, defStyleAttr) {

    /**
     * A value of 0 means no theme attribute supplies default styling.
     */
    companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }

}
