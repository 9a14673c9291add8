/*
 * Sets up a view holder in three steps: it runs setup, registers a bind block that renders the
 * item and its payloads, and registers a recycle block that calls onClick.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InlinedBindLambda(
  val setup: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
  val update: Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?, Unit>,
  val inputOf: Function1<ViewBinding, SquireInput<*>>,
  val onClick: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
  /**
   * Setup runs right away, while the bind and recycle blocks only register functions that run
   * later, and each of those functions holds this holder.
   */
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
    setup(holder)
    holder.bind(InlinedBindPayloadLambda(update, holder, inputOf))
    holder.onViewRecycled(InlinedClickLambda(onClick, holder))
  }
}
