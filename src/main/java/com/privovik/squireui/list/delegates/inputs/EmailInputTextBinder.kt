/*
 * Attaches a text watcher to the email field of the holder's binding, so that each edit is
 * reported through onChange.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputEmailBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class EmailInputTextBinder(
    private val onChange: Function2<String?, String?, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        val inputView = (holder.binding as ComponentItemInputEmailBinding).root
        // Every invoke adds another watcher, so calling it twice for one holder reports each edit
        // twice.
        inputView.input.addTextChangedListener(EmailInputTextWatcher(onChange, holder))
    }
}
