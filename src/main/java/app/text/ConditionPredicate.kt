/*
 * Predicate over a scroll position: kind 0 tests whether the offset is above zero, and any other
 * kind tests whether it is still below the maximum offset.
 */
package app.text

import kotlin.jvm.internal.Lambda

public class ConditionPredicate : Lambda<Boolean>, () -> Boolean {
	private val kind: Int
	private val state: ScrollPosition
	
	constructor(state: ScrollPosition, kind: Int) : super(0) {
		this.kind = kind
		this.state = state
	}
	
	public override operator fun invoke(): Boolean {
		return evaluateCondition()
	}
	
	public fun evaluateCondition(): Boolean {
		val state2 = state
		return when (kind) {
			0 -> state2.offset.current() > 0.0f
			else -> state2.offset.current() < state2.maxOffset.current()
		}
	}
}
