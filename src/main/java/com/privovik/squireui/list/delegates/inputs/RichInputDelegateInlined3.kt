package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import l9.ViewBinding
import sm.AdapterViewHolder

/**
 * Sets up an input view holder and registers its bind and recycle blocks.
 */
internal class RichInputDelegateInlined3<I : SquireInput> internal constructor(
  val setup: (AdapterViewHolder) -> Unit,
  val bind: (AdapterViewHolder, ItemChange?) -> Unit,
  val selectInput: (ViewBinding) -> I,
  val recycle: (AdapterViewHolder) -> Unit):
  Lambda<Unit>(1), (AdapterViewHolder) -> Unit {
  /**
   * Setup runs before the bind and recycle blocks are registered; both capture this same holder.
   */
  override fun invoke(holder: AdapterViewHolder) {
    setup(holder)
    holder.onBindWithPayloads(RichInputDelegateBindPayloads(bind, holder, selectInput))
    holder.onViewRecycled(RichInputDelegateRecycle(recycle, holder))
  }
}
