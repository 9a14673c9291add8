/*
 * Each instance is a two-argument setter. It casts the first argument to a layout node, finds that
 * node's view holder and assigns the second argument to one holder property chosen by kind. Kinds
 * 0–4 go through applyBlock to set a view block, and kinds 5–8 set the modifier, density,
 * lifecycle owner or saved-state owner. Any other kind sets the view's layout direction. The
 * companion object holds one shared instance for each kind from 0 to 9.
 */
package app.viewinterop

import android.view.View
import androidx.compose.ui.node.a_2
import androidx.lifecycle.o0_2
import callbacks.Function2
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import savedstateowner.StateRegistryOwner
import uimodifier.UiModifier
import unit.LayoutDirectionValue
import unit.ScreenDensity

// Setters that apply a value to the view holder of a layout node
class ViewUpdater(@JvmField val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    fun applyBlock(node: a_2, block: Function1<View, Unit>) {
        when (kind) {
            // Kinds 1 and 3 both set updateBlock, and kinds 2 and 4 both set releaseBlock, so each
            // pair behaves the same.
            0 -> AndroidViewNodes.holderOf(node).resetBlock = block
            1 -> AndroidViewNodes.holderOf(node).updateBlock = block
            2 -> AndroidViewNodes.holderOf(node).releaseBlock = block
            3 -> AndroidViewNodes.holderOf(node).updateBlock = block
            else -> AndroidViewNodes.holderOf(node).releaseBlock = block
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // A first argument that is not an a_2 throws ClassCastException. The Function1 cast of the
        // second argument checks only that it is a Function1, so a block with the wrong parameter
        // type fails only when it is called.
        val node = p1 as a_2
        when (kind) {
            0 -> applyBlock(node, p2 as Function1<View, Unit>)
            1 -> applyBlock(node, p2 as Function1<View, Unit>)
            2 -> applyBlock(node, p2 as Function1<View, Unit>)
            3 -> applyBlock(node, p2 as Function1<View, Unit>)
            4 -> applyBlock(node, p2 as Function1<View, Unit>)
            5 -> AndroidViewNodes.holderOf(node).modifier = p2 as UiModifier
            6 -> AndroidViewNodes.holderOf(node).density = p2 as ScreenDensity
            7 -> AndroidViewNodes.holderOf(node).lifecycleOwner = p2 as o0_2
            8 -> AndroidViewNodes.holderOf(node).savedStateRegistryOwner = p2 as StateRegistryOwner
            else -> {
                val direction = p2 as LayoutDirectionValue
                // The holder is used directly as a View here, so its layoutDirection is the one
                // being set.
                val view: View = AndroidViewNodes.holderOf(node)
                // Ordinal 0 maps to View.LAYOUT_DIRECTION_LTR (0) and ordinal 1 maps to
                // LAYOUT_DIRECTION_RTL (1). Any other ordinal throws NoWhenBranchMatchedException.
                view.layoutDirection = when (direction.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    companion object {
        @JvmField val resetSetter = ViewUpdater(0)
        @JvmField val updateSetter = ViewUpdater(1)
        @JvmField val releaseSetter = ViewUpdater(2)
        @JvmField val updateSetter2 = ViewUpdater(3)
        @JvmField val releaseSetter2 = ViewUpdater(4)
        @JvmField val modifierSetter = ViewUpdater(5)
        @JvmField val densitySetter = ViewUpdater(6)
        @JvmField val lifecycleOwnerSetter = ViewUpdater(7)
        @JvmField val savedStateRegistryOwnerSetter = ViewUpdater(8)
        @JvmField val layoutDirectionSetter = ViewUpdater(9)
    }
}
