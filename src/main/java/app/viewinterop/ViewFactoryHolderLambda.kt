/*
 * Defers creation of an embedded Android view. Each invoke builds a new ViewFactoryHolder from the
 * stored context, view factory, parent composition context, state registry and key hash, and
 * returns that holder's layout node.
 */
package app.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import composition.CompositionContextImpl
import composition.CompositionParent
import kotlin.jvm.internal.Lambda
import saveable.StateRegistry

class ViewFactoryHolderLambda(
    @JvmField val context: Context,
    @JvmField val factory: Function1<Context, View>,
    parentContext: CompositionContextImpl,
    @JvmField val owner: StateRegistry,
    @JvmField val compositeKeyHash: Int,
) : Lambda<Any?>(0), () -> Any? {
    @JvmField val composeLayout: CompositionParent = parentContext

    override fun invoke(): Any? {
        return ViewFactoryHolder(context, factory, composeLayout, owner, compositeKeyHash).layoutNode
    }
}
