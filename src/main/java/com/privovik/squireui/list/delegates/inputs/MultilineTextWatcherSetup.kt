/*
 * Adds a text listener to the multiline row's edit field, once per holder setup. After each edit,
 * the listener reports the new text to onTextChanged together with the id of the item the holder
 * shows at that moment.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import androidx.core.widget.addTextChangedListener
import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class MultilineTextWatcherSetup(
    private val onTextChanged: Function2<String, String?, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        val binding = holder.binding as ComponentItemInputMultilineBinding
        val editable = binding.root.input
        // The item is read when the text changes, not at setup time, so a reused holder reports
        // the id of the item now bound to it. A null Editable is reported as a null value.
        val textChanged = { text: Editable? ->
            val item = holder.item as MultilineInputListItem
            val id = item.id
            val value = text?.toString()
            onTextChanged.invoke(id, value)
        }

        editable.addTextChangedListener(afterTextChanged = textChanged)
    }
}
