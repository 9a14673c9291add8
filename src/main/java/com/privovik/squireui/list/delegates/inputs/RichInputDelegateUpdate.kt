/*
 * Applies the state that only a RichInputListItem has to its view. The loading and completed flags
 * are set on every bind, and the initial action drawable is set only on a bind without a payload.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RichInputDelegateUpdate : Lambda<Unit>(2), (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, change: ItemChange?) {
    val richInput = (holder.binding as ComponentItemInputRichBinding).root
    // change is null when no payload was given (see RichInputDelegateBindPayloads), so payload
    // updates leave the drawable as it is.
    if (change == null) {
      (holder.item as Any as RichInputListItem).initialActionImage?.let { icon ->
        richInput.setInitialActionDrawable(icon.resolve(richInput.context))
      }
    }
    val item: RichInputListItem = holder.item as RichInputListItem
    richInput.setLoading(item.isLoading)
    richInput.setCompleted(item.isCompleted)
  }
}
