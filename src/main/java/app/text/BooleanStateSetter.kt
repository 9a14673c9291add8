/*
 * No-argument function over a shared value holder. Kind 0 returns the holder's value as a list,
 * and every other kind writes a fixed boolean through invoke2 and returns Unit.
 */
package app.text

import appui.AppLocals
import appui.Dimens
import kotlin.jvm.internal.Lambda
import runtime.ValueHolder

public class BooleanStateSetter : Lambda<Any?>, () -> Any? {
	
	private val kind: Int
	private val state: ValueHolder
	
	public constructor(state: ValueHolder, kind: Int) : super(0) {
		this.kind = kind
		this.state = state
	}
	
	public override operator fun invoke(): Any? {
		when (kind) {
			0 -> return state.value as List<*>
			else -> {
				invoke2()
				return Unit
			}
		}
	}
	
	/**
	 * Kinds 1, 2, 3, 5, 7, 9, 11 and 12 store true; kinds 4, 6, 8 and 10 and every unlisted kind
	 * store false.
	 */
	public fun invoke2() {
		val w = state
		when (kind) {
			1 -> w.value = true
			2 -> w.value = true
			3 -> w.value = true
			4 -> w.value = false
			5 -> w.value = true
			6 -> w.value = false
			7 -> {
				val base = Dimens.base
				w.value = true
			}
			8 -> {
				val base = Dimens.base
				w.value = false
			}
			9 -> {
				val local = AppLocals.primary
				w.value = true
			}
			10 -> {
				val local = AppLocals.primary
				w.value = false
			}
			11 -> w.value = true
			12 -> w.value = true
			else -> w.value = false
		}
	}
}
