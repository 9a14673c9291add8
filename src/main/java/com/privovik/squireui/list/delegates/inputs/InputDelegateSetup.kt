/*
 * Sets up an input row's holder in order: it runs the row type's own setup, then registers the
 * shared bind callback, then registers the recycle callback.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InputDelegateSetup(
    val setup: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    val binder: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    val inputSelector: Function1<ViewBinding, SquireInput<*>>,
    val onClick: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {

    override fun invoke(p1: AdapterDelegateViewBindingViewHolder<*, *>) {
        setup(p1)
        // Each bind then applies the type-specific binder followed by the shared input properties.
        p1.bind(InputDelegateBind(binder, p1, inputSelector))
        // The onClick action is invoked with this holder whenever the view is recycled.
        p1.onViewRecycled(InputDelegateOnClick(onClick, p1))
    }

}
