/*
 * Styles the first day of a range the way the range end is styled, but with
 * squireColorPrimaryLabel, the background_selected_date_stroke drawable and the RIGHT background.
 * init fills the shared color and drawable from the Context's resources and theme. bind applies
 * them to each cell and only sees real values once init has run.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.widgets.DayCell
import kotlin.jvm.internal.Lambda

internal class RangeStartDayDelegateLambda(arity:Int)
    : Lambda<Unit>(arity), Function1<SquireDelegateBinder<RangeStartDayItem>, Unit> {
    override fun invoke(binder: SquireDelegateBinder<RangeStartDayItem>) {
        var color = 0
        var cellDrawable: Drawable? = null
        binder.init = {
            val context = this
            color = resolveColorAttribute(R.attr.squireColorPrimaryLabel, context)
            cellDrawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.background_selected_date_stroke,
                context.theme
            )
        }
        binder.bind = { _, _ ->
            val container = this
            container.dayCell.run {
                setCustomBackground(DayCell.Background.RIGHT)
                setImageDrawable(cellDrawable)
            }
            container.dayText.setTextColor(color)
        }
    }
}
