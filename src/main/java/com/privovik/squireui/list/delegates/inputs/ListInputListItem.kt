package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * A list item that handles inputs being another list.
 *
 * @param id the id of the item
 * @param title the title of the item
 * @param titleHint the subtitle (smaller) of the item (optional)
 * @param hint the placeholder of the item
 * @param isEnabled tells if the item is enabled
 * @param isFocused request the input of this item to be requested the next time the item is bound.
 * @param error the error text to be shown for this item (optional)
 * @param decorations the decorations to show in this item
 */
class ListInputListItem(
  override val id: String,
  override val title: Text,
  override val titleHint: Text? = null,
  override val hint: Text,
  override val error: Text? = null,
  override val value: List<SquireListItem> = listOf(),
  override val background: Image? = null,
  override val isEnabled: Boolean = true,
  override var decorations: List<Decoration> = listOf(),
  val delegates: List<AdapterDelegate<*>>,
  override val isFocused: Boolean = false,
) : InputListItem<List<SquireListItem>>() {

  override fun toString(): String {
    return "ListInputListItem(id=$id, title=$title, titleHint=$titleHint, hint=$hint, error=$error, value=$value, background=$background, isEnabled=$isEnabled, decorations=$decorations, delegates=$delegates, isFocused=$isFocused)"
  }

  /**
   * Equality checks every field, including delegates. Two items with the same id but different
   * delegate lists therefore compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ListInputListItem) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (titleHint != other.titleHint) return false
    if (hint != other.hint) return false
    if (error != other.error) return false
    if (value != other.value) return false
    if (background != other.background) return false
    if (isEnabled != other.isEnabled) return false
    if (decorations != other.decorations) return false
    if (delegates != other.delegates) return false
    if (isFocused != other.isFocused) return false

    return true
  }

  /**
   * Uses the same fields as equals, in the same order. A field added to one must be added to the
   * other. Null optional fields contribute 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (titleHint?.hashCode() ?: 0)
    result = 31 * result + hint.hashCode()
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + value.hashCode()
    result = 31 * result + (background?.hashCode() ?: 0)
    result = 31 * result + isEnabled.hashCode()
    result = 31 * result + decorations.hashCode()
    result = 31 * result + delegates.hashCode()
    result = 31 * result + isFocused.hashCode()
    return result
  }

}
