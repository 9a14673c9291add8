/*
 * Reports each finished text edit to a callback, with the bound item's id and the new text.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputTextWatcher(
  private val onChanged: ((String, String?) -> Unit)?,
  private val holder: AdapterDelegateViewBindingViewHolder<*, *>
) : TextWatcher {

  override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    // noop
  }

  override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    // noop
  }

  override fun afterTextChanged(editable: Editable?) {
    // The item is read again on every change, so a recycled holder reports the id of the item it
    // shows now.
    val id = (holder.item as TextInputListItem).id
    val value = editable?.toString()
    onChanged!!.invoke(id, value)
  }
}
