/*
 * Holds the data for a loading placeholder of an all-caps title row: an id, decorations and an
 * optional padding resource, but no text.
 */
package com.privovik.squireui.list.delegates

import androidx.annotation.DimenRes

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class AllCapsTitleLoadingItem(
  val id: String,
  override var decorations: List<Decoration>,
  @DimenRes val resPadding: Int? = R.dimen.grid_2
) : SquireUniqueListItem(), HasDecorations {

    /**
     * The id doubles as the unique key.
     */
    override val uniqueKey = id
}
