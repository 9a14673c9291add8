/*
 * Each call builds a new AnchoredDragState from the captured initial value, animation spec,
 * haptics flag and change filter, then assigns the captured density to it.
 */
package app.ui2

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.unit.Density
import kotlin.jvm.internal.Lambda

class DraggableStateLambda(
    val initialValue: DragValue,
    val density: Density,
    val animationSpec: AnimationSpec<Float>,
    val confirmValueChange: Function1<DragValue, Boolean>,
    val enableHaptics: Boolean,
) : Lambda<AnchoredDragState>(0), Function0<AnchoredDragState> {

    override fun invoke(): AnchoredDragState {
        val anchoredDragState = AnchoredDragState(initialValue, animationSpec, enableHaptics, confirmValueChange)
        anchoredDragState.density = density
        return anchoredDragState
    }
}
