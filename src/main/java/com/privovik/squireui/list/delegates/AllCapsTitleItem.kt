/*
 * Holds the data for one all-caps title row: its id, decorations, title text and an optional
 * padding dimension resource that defaults to grid_2.
 */
package com.privovik.squireui.list.delegates

import androidx.annotation.DimenRes

import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class AllCapsTitleItem(
  val id: String,
  override var decorations: List<Decoration>,
  val title: Text,
  @DimenRes val resPadding: Int? = R.dimen.grid_2
) : SquireUniqueListItem(), HasDecorations {

    /**
     * The id doubles as the row's unique key.
     */
    override val uniqueKey = id
}
