package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Class used to configure the view holder.
 *
 * This will add the capitalize-words input flag and add the [watcher] to the text updates.
 */
private class CapitalizedInputSetup(
    watcher: Function2<String, String?, Unit>? = null
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {


    /**
     * Watcher added to the input to propagate text changes.
     *
     * The first string is the id of the of the item. The second is the input text.
     */
    private val watcher: Function2<String, String?, Unit>? = watcher

    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        (holder.binding as ComponentItemInputTextBinding).root.input.apply {
            // Each call adds another listener, so running this twice on one holder stacks them.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //Do Nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //Do Nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    // Read on every change; throws if the holder's item is not a
                    // CapitalizedTextInputListItem.
                    val item = holder.item as CapitalizedTextInputListItem
                    val text = s?.toString()
                    watcher?.invoke(item.id, text)
                }
            })
            // OR keeps the existing class and variation bits; assigning the flag alone would drop
            // them.
            inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        }
    }
}
