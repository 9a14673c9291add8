/*
 * Runs one action on a ViewFactoryHolder's wrapped view, chosen by kind.
 */
package app.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import kotlin.jvm.internal.Lambda

class ViewHolderCallback(@JvmField val holder: ViewFactoryHolder<View>, @JvmField val kind: Int) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        when (kind) {
            1 -> { val v = holder.l0; holder.releaseBlock(v); ViewFactoryHolder.k(holder) }
            2 -> { val v = holder.l0; holder.resetBlock(v) }
            else -> { val v = holder.l0; holder.updateBlock(v) }
        }
    }

    /**
     * Kind 0 saves the view hierarchy into a new SparseArray and returns it. Kind 1 runs the
     * release block and then ViewFactoryHolder.k. Kind 2 runs the reset block, and any other kind
     * runs the update block.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { val r = SparseArray<Parcelable>(); holder.l0.saveHierarchyState(r); r }
        1 -> { perform(); Unit }
        2 -> { perform(); Unit }
        else -> { perform(); Unit }
    }
}
