/*
 * The list item for a text input row whose value is a String. Its defaults describe an enabled,
 * unfocused field with no error.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration

public data class RichInputListItem(
	override val id: String,
	override var decorations: List<Decoration> = emptyList(),
	override val title: Text,
	override val hint: Text,
	override val error: Text? = null,
	override val value: String? = null,
	override val background: Image? = null,
	override val isEnabled: Boolean = true,
	val initialActionImage: Image? = null,
	val isLoading: Boolean = false,
	val isCompleted: Boolean = false,
	override val isFocused: Boolean = false
) : InputListItem<String>()
