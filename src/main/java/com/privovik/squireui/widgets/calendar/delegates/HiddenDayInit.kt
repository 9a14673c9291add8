/*
 * Sets up the binder so each hidden day's text gets a single color. Because color is null, init
 * keeps textColorInt at 0, and bind applies that value.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.resources.Color

/**
 * Binding for [HiddenDayItem]: only sets the day text color.
 */
class HiddenDayInit : (SquireDelegateBinder<HiddenDayItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<HiddenDayItem>) {

        val color: Color? = null
        var textColorInt = 0
        binder.apply {

            init = {
                textColorInt = color?.resolve(this) ?: textColorInt
            }

            bind = { _, _ ->
                val dayText = dayText
                dayText.setTextColor(textColorInt)
            }

        }
    }

}
