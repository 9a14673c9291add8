/*
 * Sets a click listener on the list input root, built from the holder and the constant 0.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputListBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class SetClickListenerLambda :
  Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
  /**
   * The binding cast throws ClassCastException unless the holder uses
   * ComponentItemInputListBinding.
   */
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
    (holder.binding as ComponentItemInputListBinding).root
      .setOnClickListener(InputClickListener(holder, 0))
  }
}
