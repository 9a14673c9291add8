/*
 * Supplies a new array of nulls with one slot per flow; it never reads the flows.
 */
package app.forms

import elements.FieldValue
import kotlinx.coroutines.flow.Flow

class FieldStateArrayFactory(
    private val flows: Array<Flow<FieldValue?>>,
) : () -> Array<FieldValue?> {
    override fun invoke(): Array<FieldValue?> {
        return arrayOfNulls<FieldValue>(flows.size)
    }
}
