/*
 * Holds one shop location row for a list: id, optional map image URL, name, address and
 * decorations.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class ShopLocationListItem(
  val id: String,
  val staticMapUrl: String?,
  val name: Text,
  val address: Text,
  override var decorations: List<Decoration> = emptyList(),
): SquireUniqueListItem(), HasDecorations {

  /**
   * The key is id alone while equals compares every field, so two items can share a key yet differ
   * in content.
   */
  override val uniqueKey: String
    get() = id

  /**
   * Mixes the same five fields that equals checks, with a null staticMapUrl counting as 0;
   * reassigning the var decorations changes both results.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (staticMapUrl?.hashCode() ?: 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + address.hashCode()
    result = 31 * result + decorations.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true

    if (other !is ShopLocationListItem)
      return false

    if (id != other.id)
      return false

    if (staticMapUrl != other.staticMapUrl)
      return false

    if (name != other.name)
      return false

    if (address != other.address)
      return false

    if (decorations != other.decorations)
      return false

    return true
  }
}
