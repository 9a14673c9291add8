/*
 * Configures how a calendar day marked as a range end is drawn. invoke puts two closures on a
 * SquireDelegateBinder, and both closures share the local color and drawable. init resolves these
 * values from a Context, and bind then applies them to each cell's views, so init must run before
 * bind.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.widgets.DayCell
import kotlin.jvm.internal.Lambda

internal class RangeEndDayDelegateLambda(arity:Int)
    : Lambda<Unit>(arity), Function1<SquireDelegateBinder<RangeEndDayItem>, Unit> {
    override fun invoke(binder: SquireDelegateBinder<RangeEndDayItem>) {
        // Captured by both closures; the color stays 0 and the drawable null until init runs.
        var color = 0
        var cellDrawable: Drawable? = null
        binder.init = {
            val context = this
            color = resolveColorAttribute(R.attr.squireColorPrimarySystem, context)
            cellDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.background_selected_date,
                context.theme
            )
        }
        binder.bind = { _, _ ->
            val container = this
            container.dayCell.run {
                setCustomBackground(DayCell.Background.LEFT)
                setImageDrawable(cellDrawable)
            }
            container.dayText.setTextColor(color)
        }
    }
}
