package app.text

import app.gestures.Axis
import app.saving.SaveScope

/**
 * Saves a [ScrollerState] as a list of its current value and whether it is vertical.
 */
object PagerStateListSaver : (SaveScope, ScrollerState) -> Any? {

    override fun invoke(saver: SaveScope, state: ScrollerState): Any? {
        // Index 0 holds the scroll value and index 1 is true for vertical; restoring depends on
        // this order.
        return listOf(
            state.scroll.currentValue(),
            state.orientation.value == Axis.Vertical,
        )
    }
}
