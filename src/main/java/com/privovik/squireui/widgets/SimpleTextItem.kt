/*
 * Text row data; equality covers text, selected flag and id.
 */
package com.privovik.squireui.widgets

import com.privovik.resources.Text

data class SimpleTextItem(
    val text: Text,
    val selected: Boolean = false,
    val id: String?
)
