/*
 * A constraint helper that sizes all of its referenced views to the widest one. Before layout it
 * finds the largest measuredWidth among them. After layout it gives that width to each view whose
 * measured width differs, and setting the params requests a new layout.
 */
package com.privovik.squireui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.constraintlayout.widget.ConstraintLayout

class GreatestWidthHelper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintHelper(context, attrs, defStyleAttr) {

    var maxWidth = 0

    /**
     * Reset first so the maximum reflects only this pass.
     */
    override fun updatePreLayout(container: ConstraintLayout) {
        this.maxWidth = 0
        for (i in 0 until this.mCount) {
            val view = container.getViewById(this.mIds[i])
            if (view.measuredWidth > this.maxWidth) {
                this.maxWidth = view.measuredWidth
            }
        }

    }

    override fun updatePostLayout(container: ConstraintLayout) {
        for (i in 0 until mCount) {
            val view = container.getViewById(mIds[i])
            if (view.measuredWidth != maxWidth) {
                val layoutParams = view.layoutParams
                layoutParams.width = maxWidth
                view.layoutParams = layoutParams
            }
        }

    }

}
