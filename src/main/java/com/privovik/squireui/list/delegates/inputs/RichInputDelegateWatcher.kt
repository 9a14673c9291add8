/*
 * Passes each finished text edit to the callback, together with the id of the bound item.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class RichInputDelegateWatcher(
    val callback: ((String, String?) -> Unit)?,
    val holder: AdapterDelegateViewBindingViewHolder<*, *>) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // The id is read from holder.item on each edit, so once the holder is rebound to another
        // item, edits report the new item's id.
        val id = (holder.item as RichInputListItem).id
        val value = editable?.toString()
        callback?.invoke(id, value)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignore
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignore
    }
}
