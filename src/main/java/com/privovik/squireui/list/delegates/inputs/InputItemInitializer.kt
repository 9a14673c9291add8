/*
 * Runs the supplied initialize callback on the view holder before anything else. Its constructor
 * takes the same four callbacks as EmailInputInitializer.
 */
package com.privovik.squireui.list.delegates.inputs

import androidx.viewbinding.ViewBinding
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

class InputItemInitializer(
    private val initialize: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
    updater: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
    inputSelector: Function1<@JvmSuppressWildcards ViewBinding, SquireInput<*>>,
    onRecycle: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        initialize(holder)
        // The remaining binding needs the reified item type and only exists in inlined copies
        throw NullPointerException()
    }
}
