/*
 * A uniquely keyed list item describing a secondary button with an indicator: a title, an enabled
 * flag and a processing flag, plus one decoration that defaults to None.
 */
package com.privovik.squireui.list.delegates

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.None

data class SecondaryButtonIndicatorListItem(
    val id: String,
    override var decoration: Decoration = None,
    val title: Text,
    val isEnabled: Boolean = true,
    val isProcessing: Boolean = false,
) : SquireUniqueListItem(),
    HasDecoration {
    override val uniqueKey: String
        get() = id
}
