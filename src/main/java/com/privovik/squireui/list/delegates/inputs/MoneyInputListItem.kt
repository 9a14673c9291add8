package com.privovik.squireui.list.delegates.inputs

import com.privovik.common.Money
import com.privovik.common.utils.AssertionException
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import timber.log.Timber
import java.util.Currency

/**
 * A list item to receive money as inputs.
 *
 * The currency is choosen in the following priority:
 *  [value] -> [currency]
 *
 * @param id the id of the item to work as a key
 * @param title the title of the item
 * @param value the optional value of the item to display
 * @param hint the hint of the item
 * @param error an error message to show next to the item/input [SquireInput<*>]
 * @param isEnabled tells if the item is enabled
 * @param background the background to draw behind the input
 * @param isFocused request the input of this item to be requested the next time the item is bound.
 * @param decorations the decorations to draw in the item
 * @param currency the currency to use in the input
 */
class MoneyInputListItem(
  override val id: String,
  override var decorations: List<Decoration> = listOf(),
  override val title: Text,
  override val hint: Text,
  override val error: Text? = null,
  override val value: Money? = null,
  override val background: Image? = null,
  override val isEnabled: Boolean = true,
  override val isFocused: Boolean = false,
  val currency: Currency? = value?.currency,
) : InputListItem<Money>() {

  /**
   * A currency mismatch is only logged; the item is still built. currency defaults to value's
   * currency, so this fires only when currency is passed explicitly. Examples are a EUR value with
   * USD, or a non-null value with currency = null.
   */
  init {
    if (value != null && value.currency != currency) Timber.e(AssertionException("currency should be the same as money.currency"))
  }

  override fun toString(): String {
    return "MoneyInputListItem(id=$id, decorations=$decorations, title=$title, hint=$hint, error=$error, value=$value, background=$background, isEnabled=$isEnabled, isFocused=$isFocused, currency=$currency)"
  }

  /**
   * currency is compared separately from value. Two items with equal value but different currency
   * are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoneyInputListItem) return false

    if (id != other.id) return false
    if (decorations != other.decorations) return false
    if (title != other.title) return false
    if (hint != other.hint) return false
    if (error != other.error) return false
    if (value != other.value) return false
    if (background != other.background) return false
    if (isEnabled != other.isEnabled) return false
    if (isFocused != other.isFocused) return false
    if (currency != other.currency) return false

    return true
  }

  /**
   * Uses the same fields as equals, in the same order. Null optional fields contribute 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + decorations.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + hint.hashCode()
    result = 31 * result + (error?.hashCode() ?: 0)
    result = 31 * result + (value?.hashCode() ?: 0)
    result = 31 * result + (background?.hashCode() ?: 0)
    result = 31 * result + isEnabled.hashCode()
    result = 31 * result + isFocused.hashCode()
    result = 31 * result + (currency?.hashCode() ?: 0)
    return result
  }
}
