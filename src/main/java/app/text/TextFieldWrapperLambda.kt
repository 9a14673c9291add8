/*
 * Besides the arguments the plain-text wrapper takes, it passes the captured map and color source,
 * with the composer placed just before the two flag values. The incoming int is ignored.
 * changedFlags gets its lowest bit set before updateFlags, so 4 becomes 5, and defaultFlags passes
 * unchanged.
 */
package app.text

import graphics.ColorSource
import kotlin.jvm.internal.Lambda
import runtime.ComposeContext
import textmodel.RichText
import textmodel.TextAppearance
import textui.TextComposables
import ui.ElementModifier

/**
 * Re-invokes the rich text composable with the captured arguments.
 */
class TextFieldWrapperLambda(
	private val text: RichText,
	private val style: ElementModifier,
	private val onValueChange: TextAppearance,
	private val onImeAction: Function1<Any?, Any?>,
	private val singleLine: Int,
	private val minLines: Boolean,
	private val maxChars: Int,
	private val spanMap: Int,
	private val textStyle: Map<*, *>,
	private val colorSource: ColorSource,
	private val changedFlags: Int,
	private val defaultFlags: Int
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {
	
	override fun invoke(m: ComposeContext, i: Int) {
		TextComposables.richText(
			text, style, onValueChange, onImeAction, singleLine, minLines,
			maxChars, spanMap, textStyle, colorSource, m,
			TextComposables.updateFlags(changedFlags or 1), defaultFlags
		)
	}
}
