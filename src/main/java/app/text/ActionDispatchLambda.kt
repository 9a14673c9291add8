/*
 * Single-argument function object whose behavior depends on kind, which the constructor sets. Kind
 * 0 inserts the given rich text into a field and returns whether it did. With an input session it
 * applies a finish-composition edit and then an insert edit; without one it splices the text into
 * the captured value at the selection. Kind 1 draws the node content and then a shape, mirrored
 * horizontally depending on the direction and the two flags. Kind 2 builds a menu entry from the
 * captured label, callback and menu source.
 */
package app.text

import commands.MenuCallback
import drawing.DrawOps
import drawing.DrawingScope
import entries.MenuEntry
import graphics.PaintSource
import graphics.ShapePath
import kotlin.jvm.internal.Lambda
import menus.MenuSource
import node.NodeDrawScope
import platform.SoftKeyboard
import ranges.RangeFactory
import textinput.EditOp
import textinput.FieldValue
import textinput.FinishComposition
import textinput.InsertTextEdit
import textmodel.RichText
import unit.Direction

class ActionDispatchLambda : Lambda<Any?>, (Any?) -> Any? {
	
	/**
	 * Chooses the branch in invoke: 0 inserts text, 1 draws a shape, and any other value builds a
	 * menu entry.
	 */
	private val kind: Int
	private val flag: Boolean
	private val secondaryFlag: Boolean
	/**
	 * payload, target and extra hold different types for each kind and are cast back in invoke, so
	 * their types must match the constructor that set kind.
	 */
	private val payload: Any?
	private val target: Any?
	private val extra: Any?
	
	constructor(
		menuSource: MenuSource, label: String, callback: MenuCallback, flag: Boolean, secondaryFlag: Boolean
	) : super(1) {
		kind = 2
		payload = label
		this.flag = flag
		target = menuSource
		this.secondaryFlag = secondaryFlag
		extra = callback
	}
	
	constructor(
		flag: Boolean, direction: Direction, secondaryFlag: Boolean,
		m0Payload: ShapePath, z: PaintSource
	) : super(1) {
		kind = 1
		this.flag = flag
		payload = direction
		this.secondaryFlag = secondaryFlag
		target = m0Payload
		extra = z
	}
	
	override fun invoke(arg: Any?): Any? {
		when (kind) {
			0 -> {
				val f = arg as RichText
				var b = false
				// Acts only when flag is false and secondaryFlag is true; otherwise the field is
				// left alone and false is returned.
				if (!flag && secondaryFlag) {
					val idData = payload as InputFieldState
					val d = idData.inputSession
					val r = idData.onValueChange
					if (d != null) {
						val reqs = listOf<EditOp>(FinishComposition(), InsertTextEdit(f, 1))
						EditCommandApplier.applyEdits(reqs, idData.editProcessor, r, d)
					} else {
						// No input session: replace the selected range directly.
						val v0 = extra as FieldValue
						val s = v0.richText.text
						val selection = v0.selection
						// The selection packs start into the high 32 bits and end into the low 32,
						// so start 2 and end 5 arrive as (2 shl 32) or 5.
						val start = (selection shr 32).toInt()
						val end = (selection and 0xffffffffL).toInt()
						if (end < start) throw IndexOutOfBoundsException("End index ($end) is less than start index ($start).")
						val sb = StringBuilder()
						sb.append(s, 0, start)
						sb.append(f)
						sb.append(s, end, s.length)
						val res = sb.toString()
						// The new cursor collapses right after the inserted text: inserting "ab"
						// over a selection that starts at 3 puts the cursor at 5.
						val offset = f.text.length + start
						r.invoke(FieldValue(res, RangeFactory.rangeOf(offset, offset)))
					}
					b = true
				}
				return b
			}
			
			1 -> {
				val f = arg as DrawingScope
				val q0 = f as NodeDrawScope
				q0.drawContent()
				val u = payload as Direction
				val end = Direction.Rtl
				val start = Direction.Ltr
				// With flag true the shape is mirrored only for Ltr without secondaryFlag or Rtl
				// with it; with flag false that test is inverted, so every other case is mirrored.
				if (flag) {
					if ((u != start || secondaryFlag) && (u != end || !secondaryFlag)) {
						DrawOps.drawShape(f, target as ShapePath, extra as PaintSource)
						return Unit
					}
				} else {
					if (u == start && !secondaryFlag || u == end && secondaryFlag) {
						DrawOps.drawShape(f, target as ShapePath, extra as PaintSource)
						return Unit
					}
				}
				// Draw mirrored horizontally around the center.
				val path = target as ShapePath
				val paint = extra as PaintSource
				val c = q0.surface
				val h0 = c.centerPoint()
				val b = c.host
				val b2 = b.currentSize()
				// The canvas is saved and restored around the scale so that only this shape is
				// mirrored, and the size read beforehand is put back afterwards.
				b.canvas().save()
				b.transform.scale(-1.0f, 1.0f, h0)
				DrawOps.drawShape(f, path, paint)
				b.canvas().restore()
				b.resize(b2)
				return Unit
			}
		}
		
		// Reached for any kind other than 0 or 1; the argument is only cast and its value is not
		// used.
		arg as MenuEntry
		val u = target as MenuSource
		return MenuEntry(
			payload as String,
			MenuItemAction(secondaryFlag, u, extra as () -> Any?, 4),
			flag,
			u.style
		)
	}
	
	constructor(
		flag: Boolean, secondaryFlag: Boolean, fieldState: InputFieldState,
		keyboard: SoftKeyboard, value: FieldValue
	) : super(1) {
		kind = 0
		this.flag = flag
		this.secondaryFlag = secondaryFlag
		payload = fieldState
		target = keyboard
		extra = value
	}
}
