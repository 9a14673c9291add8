/*
 * Runs once for each created view holder. The setup block runs first, then a bind block is
 * registered that wraps bind and selectInput, then a recycle callback, each tied to that one
 * holder.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Sets up an input view holder and registers its bind and recycle blocks.
 */
internal class RichInputDelegateInlined3<I : SquireInput<*>> internal constructor(
  val setup: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit,
  val bind: (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit,
  val selectInput: (ViewBinding) -> I,
  val recycle: (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit):
  Lambda<Unit>(1), (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
    setup(holder)
    // Each holder gets its own RichInputDelegateBindPayloads, which captures the holder so that
    // later payload lists are applied to it.
    holder.bind(RichInputDelegateBindPayloads(bind, holder, selectInput))
    holder.onViewRecycled(RichInputDelegateRecycle(recycle, holder))
  }
}
