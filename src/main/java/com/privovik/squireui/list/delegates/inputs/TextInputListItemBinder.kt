/*
 * A holder initialiser for text input rows. It attaches a text watcher to the inner input view, so
 * each edit reaches onChanged with the item's id.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class TextInputListItemBinder(
  private val onChanged: (String, String?) -> Unit,
) : Lambda<Unit>(0), Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>{
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
    val binding = holder.binding as ComponentItemInputTextBinding
    val input = binding.root.input
    input.addTextChangedListener(InputTextWatcher(onChanged, holder))
  }
}
