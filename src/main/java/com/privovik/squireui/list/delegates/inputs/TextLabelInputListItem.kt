/*
 * Data for one labelled text input row: the shared input item fields typed to Text, plus an
 * optional icon. As a data class, its equality compares every field, the icon included.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration

public data class TextLabelInputListItem(
  override val id: String,
  override var decorations: List<Decoration> = emptyList(),
  override val title: Text,
  override val titleHint: Text? = null,
  override val hint: Text,
  override val value: Text? = null,
  override val error: Text? = null,
  override val background: Image? = null,
  override val isEnabled: Boolean = true,
  override val isFocused: Boolean = false,
  public val icon: Image? = null,
) : InputListItem<Text>()
