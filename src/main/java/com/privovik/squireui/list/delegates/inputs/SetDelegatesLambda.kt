/*
 * Hands the bound ListInputListItem's adapter delegates to the list input root on every update
 * call.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputListBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class SetDelegatesLambda :
  Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit> {
  /**
   * The payload is ignored, so full and partial binds both reset the delegates.
   */
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, payload: ItemChange?) {
    (holder.binding as ComponentItemInputListBinding).root.apply {
      val delegates = (holder.item as ListInputListItem).delegates
      // The list is spread into varargs; an empty list passes no delegates.
      setDelegates(*delegates.toTypedArray())
    }
  }
}
