package com.privovik.squireui.list

/** A list item that may be swiped away. */
interface DeletableItem {
    val isDeletable: Boolean
}
