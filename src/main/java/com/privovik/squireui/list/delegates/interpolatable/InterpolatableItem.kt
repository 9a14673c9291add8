package com.privovik.squireui.list.delegates.interpolatable

/**
 * A list item whose view animates from one state to the next; a complete item is shown at once in
 * its final state.
 */
interface InterpolatableItem {
    val isComplete: Boolean
}
