/*
 * FieldOperations is one callable class whose integer kind picks one of eight fixed behaviours,
 * each exposed as a shared companion instance. Callers pass two untyped arguments, and invoke
 * casts them to the types that kind expects; a wrong type throws ClassCastException. Kinds 4, 5
 * and 6 behave like 0, 1 and 2, and kind 7 builds an Option like kind 1.
 */
package app.forms

import choices.Choice
import elements.FieldState
import elements.FieldValue
import lu.j0_2
import options.Option

// Shared two-argument callback; kind selects the operation each instance performs.
class FieldOperations(
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Returns the state's current value only when the flag is true, so a hidden field yields null
     * even if it has a value.
     */
    fun visibleValue(fieldState: FieldState, visible: Boolean): FieldValue? {
        val value = fieldState.currentValue()
        return if (value != null && visible) value else null
    }

    fun option(flag: Boolean, value: String): Option = Option(value, flag)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            // Arguments arrive reversed here: p1 is the visibility flag and p2 is the state.
            0 -> visibleValue(p2 as FieldState, p1 as Boolean)
            1 -> option(p1 as Boolean, p2 as String)
            2 -> (p1 as FieldState).shouldShow(p2 as Boolean)
            // If the call on the list returns null, the second argument is returned as the
            // fallback Choice.
            3 -> j0_2.e0(p1 as List<*>) as Choice? ?: (p2 as Choice)
            4 -> visibleValue(p2 as FieldState, p1 as Boolean)
            5 -> option(p1 as Boolean, p2 as String)
            6 -> (p1 as FieldState).shouldShow(p2 as Boolean)
            else -> option(p1 as Boolean, p2 as String)
        }

    /**
     * Indices 0 to 7 match the kinds above; any other kind falls to the Option branch.
     */
    companion object {
        val FIRST = FieldOperations(0)
        val SECOND = FieldOperations(1)
        val THIRD = FieldOperations(2)
        val FOURTH = FieldOperations(3)
        val FIFTH = FieldOperations(4)
        val SIXTH = FieldOperations(5)
        val SEVENTH = FieldOperations(6)
        val EIGHTH = FieldOperations(7)
    }
}
