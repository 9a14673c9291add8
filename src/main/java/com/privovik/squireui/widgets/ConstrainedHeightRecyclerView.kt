/*
 * Caps a RecyclerView's height by rewriting the height measure spec from a value read in XML or
 * set in code.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.R

/**
 * RecyclerView whose measured height is capped at [maxHeight] when that value is positive.
 */
open class ConstrainedHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight = 0

    init {

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ConstrainedHeightRecyclerView)
        // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2), which are
        // non-positive and so leave the height uncapped.
        maxHeight = array.getLayoutDimension(
            0,
            maxHeight
        )
        array.recycle()

    }

    final override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(
            widthSpec, if (maxHeight > 0) {
                MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.AT_MOST
                )
            } else {
                heightSpec
            }
        )
    }

}
