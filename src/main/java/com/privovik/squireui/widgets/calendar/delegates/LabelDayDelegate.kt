package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R

fun labelDayDelegate(labelColor: Color.ResColor): DslSquireDelegate<LabelDayItem> {

    // The color is resolved once on init, so a later theme change is not picked up.

    return DslSquireDelegate(isType = { it is LabelDayItem }) {
        // Shared by the init and bind closures. It holds 0 until init has run.
        var textColorInt = 0
        init = {
            textColorInt = labelColor.resolve(this)
        }
        // Stores the date on the text view under R.id.dayText.
        bind = { day, _ ->
            val dayText = dayText
            dayText.setTextColor(textColorInt)
            dayText.setTag(R.id.dayText, day.date)
        }
    }
}
