/*
 * Two-argument composable function object that calls the plain text composable again with every
 * captured argument and the supplied composer. The incoming int is not passed on: changedFlags
 * goes through updateFlags and defaultFlags passes unchanged.
 */
package app.text

import graphics.ColorSource
import kotlin.jvm.internal.Lambda
import runtime.ComposeContext
import textmodel.TextAppearance
import textui.TextComposables
import ui.ElementModifier

class TextFieldLambda(
	private val text: String,
	private val style: ElementModifier,
	private val onValueChange: TextAppearance,
	private val onImeAction: Function1<Any?, Any?>,
	private val singleLine: Int,
	private val minLines: Boolean,
	private val maxChars: Int,
	private val spanMap: Int,
	private val textStyle: ColorSource,
	private val changedFlags: Int,
	private val defaultFlags: Int,
) : Lambda<Unit>(2), (ComposeContext, Int) -> Unit {
	
	override fun invoke(m: ComposeContext, i: Int) {
		// The or 1 sets the lowest bit before updateFlags, so changedFlags 6 becomes 7.
		TextComposables.plainText(
			text, style, onValueChange, onImeAction, singleLine, minLines,
			maxChars, spanMap, textStyle, m,
			TextComposables.updateFlags(changedFlags or 1), defaultFlags
		)
	}
}
