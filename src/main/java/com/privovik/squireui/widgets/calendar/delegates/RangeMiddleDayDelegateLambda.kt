/*
 * Styles days in the middle of a range. init resolves the squireColorPrimaryLabel attribute from
 * the Context into a variable captured by bind. bind then sets the FULL cell background and that
 * text color, and unlike the range ends it sets no image drawable.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.widgets.DayCell
import kotlin.jvm.internal.Lambda

internal class RangeMiddleDayDelegateLambda(arity:Int)
    : Lambda<Unit>(arity), Function1<SquireDelegateBinder<RangeMiddleDayItem>, Unit> {
    override fun invoke(binder: SquireDelegateBinder<RangeMiddleDayItem>) {
        var color = 0
        binder.init = {
            val context = this
            color = resolveColorAttribute(R.attr.squireColorPrimaryLabel, context)
        }
        binder.bind = { _, _ ->
            val container = this
            container.dayCell.run {
                setCustomBackground(DayCell.Background.FULL)
            }
            container.dayText.setTextColor(color)
        }
    }
}
