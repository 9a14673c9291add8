/*
 * Styles selected days from injected Color and Image resources instead of fixed theme attributes.
 * init resolves both against a Context into variables captured by bind. bind sets the cell image
 * and the text color, and tags the text view with the bound CalendarDay's date.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.graphics.drawable.Drawable
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.squirecutzconnect.R
import kotlin.jvm.internal.Lambda

internal class SelectedDayDelegateLambda(
    private val colorResource: Color,
    private val imageResource: Image,
) : Lambda<Unit>(0),
    Function1<SquireDelegateBinder<SelectedDayItem>, Unit> {
    override fun invoke(binder: SquireDelegateBinder<SelectedDayItem>) {
        var color = 0
        // Because this is lateinit, reading it in bind before init has run throws
        // UninitializedPropertyAccessException.
        lateinit var cellImage: Drawable
        binder.init = {
            val context = this
            color = colorResource.resolve(context)
            cellImage = imageResource.resolve(context)
        }
        binder.bind = { helper, _ ->
            val container = this
            container.dayCell.setImageDrawable(cellImage)
            container.dayText.run {
                setTextColor(color)
                setTag(R.id.dayText, helper.date)
            }
        }
    }
}
