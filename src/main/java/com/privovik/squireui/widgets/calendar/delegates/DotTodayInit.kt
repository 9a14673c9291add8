/*
 * Sets up the binder for today's cell. Each bind puts a bottom dot under the day text and picks
 * the dot tint and text color from the selection flag. It puts the selected-date background on the
 * cell only when the day is selected. Colors and images are described once per invoke and resolved
 * on every bind through the text view's context.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.kizitonwose.calendarview.model.CalendarDay
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squirecutzconnect.R

/**
 * Shows a tinted dot under today's number and, when selected,
 * the selected-date background behind it.
 */
object DotTodayInit : (SquireDelegateBinder<DotTodayItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<DotTodayItem>) {

        val light = Color.ThemeColor(R.attr.squireColorPrimaryLabel)
        val dark = Color.ThemeColor(R.attr.squireColorPrimarySystem)
        val dotDrawable = Image.ResImage(R.drawable.current_day_dot_white)
        val backgroundDrawable = Image.ResImage(R.drawable.background_selected_date)

        binder.bind = lambda@{ day: CalendarDay, dayItem: DotTodayItem ->

            dayText.apply {

                val systemColorValue = dark
                val dotImageValue = dotDrawable

                // When selected, the dot is tinted with the dark system color. Otherwise it is
                // tinted with squireColorPrimary.
                if (dayItem.isSelected) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        Image.TintedImage(
                            systemColorValue,
                            dotImageValue
                        ).resolve(context)
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        Image.TintedImage(
                            Color.ThemeColor(R.attr.squireColorPrimary),
                            dotDrawable
                        ).resolve(context)
                    )
                }

                val dayTextColor =
                    if (dayItem.isSelected)
                        dark.resolve(context)
                    else
                        light.resolve(context)

                setTextColor(dayTextColor)

                // An unselected day sets no background. It relies on DslSquireDelegate.bind
                // clearing the dayCell image before this lambda runs, so a recycled selected cell
                // loses its background.
                if (dayItem.isSelected) {
                    val resolved = backgroundDrawable.resolve(context)
                    this@lambda.dayCell.setImageDrawable(resolved)
                }

                // Stores the bound date on the text view under the R.id.dayText key.
                setTag(R.id.dayText, day.date)
            }
        }
    }

    const val index = 0
}
