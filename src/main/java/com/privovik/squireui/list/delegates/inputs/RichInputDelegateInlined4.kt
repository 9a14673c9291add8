package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda

/**
 * Matches the items handled by the rich input delegate.
 */
internal class RichInputDelegateInlined4 : Lambda<Boolean>(3), (Any?, List<Any>, Int) -> Boolean {
  /**
   * Only the item's type decides; payloads and position are ignored.
   */
  override fun invoke(item: Any?, payloads: List<Any>, position: Int): kotlin.Boolean {
    return item is RichInputListItem
  }
}
