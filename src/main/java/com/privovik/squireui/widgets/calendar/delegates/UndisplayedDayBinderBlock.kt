/*
 * Installs a bind callback that blanks the day text for undisplayed calendar items, ignoring both
 * bind arguments.
 */
package com.privovik.squireui.widgets.calendar.delegates

internal class UndisplayedDayBinderBlock : (SquireDelegateBinder<UndisplayedDayItem>) -> Unit {
    override fun invoke(binder: SquireDelegateBinder<UndisplayedDayItem>) {
        binder.bind = { _, _ ->
            dayText.text = ""
        }
    }
}
