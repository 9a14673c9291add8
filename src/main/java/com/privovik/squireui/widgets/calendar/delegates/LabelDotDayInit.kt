/*
 * Sets up the binder for labelled days. Init resolves the label color and loads a tinted dot, and
 * each bind puts that dot under the day text, sets the color and tags the text with the date. The
 * captured variables carry state from init to bind, so init must run first.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * Shows a dot, tinted with the primary color, under the text of a labelled day.
 */
object LabelDotDayInit : (SquireDelegateBinder<LabelDotDayItem>) -> Unit {

    override fun invoke(binder: SquireDelegateBinder<LabelDotDayItem>) {

        var lightColor = 0
        var lightDrawable: Drawable? = null

        binder.apply {

            // mutate() gives the dot its own state, so the tint stays off other uses of the
            // resource. The !! throws if the drawable fails to load. All bound cells share this
            // one instance.
            init = {

                lightColor = resolveColorAttribute(R.attr.squireColorPrimaryLabel, this)
                lightDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.current_day_dot_white,
                    null
                )?.mutate()
                DrawableCompat.setTint(lightDrawable!!, resolveColorAttribute(R.attr.squireColorPrimary, this))
            }

            bind = { day, _ ->

                val dayText = dayText

                dayText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    lightDrawable
                )

                dayText.setTextColor(lightColor)

                dayText.setTag(R.id.dayText, day.date)
            }

        }
    }
}
