/*
 * The argument is ignored. For classId 0 it returns an IntOffset at the rounded drag offset, so
 * 12.6 gives x 13 and y 0; for any other id it returns the positional threshold in pixels.
 */
package app.ui2

import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class OffsetLambda(val owner: OffsetOwner, val classId: Int) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(arg: Any?): Any {
        return when (classId) {
            // Horizontal offset following the current drag position
            0 -> IntOffset(owner.state.offset().roundToInt(), 0)
            else -> with(owner.density) { SheetThresholds.positionalThreshold.toPx() }
        }
    }
}
