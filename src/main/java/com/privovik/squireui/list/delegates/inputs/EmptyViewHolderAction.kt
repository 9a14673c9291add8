/*
 * A no-op holder action whose star-projected parameter lets this one instance stand in for a
 * holder action of any item and binding type.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object EmptyViewHolderAction : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // No additional setup by default.
    }
}
