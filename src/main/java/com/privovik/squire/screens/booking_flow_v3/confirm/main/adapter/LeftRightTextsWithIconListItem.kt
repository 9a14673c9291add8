/*
 * Describes a list row with a left text, a right text and an optional icon. Its uniqueKey returns
 * the id, and its decorations are mutable, so they can be replaced after the row is created.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class LeftRightTextsWithIconListItem(
  val id: String,
  override var decorations: List<Decoration> = emptyList(),
  val left: Text,
  val right: Text,
  val icon: Image? = null,
) : SquireUniqueListItem(), HasDecorations { override val uniqueKey: String get() = id }
