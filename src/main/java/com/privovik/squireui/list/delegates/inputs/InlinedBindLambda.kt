package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import l9.ViewBinding
import sm.AdapterViewHolder

internal class InlinedBindLambda(
  val setup: Function1<AdapterViewHolder, Unit>,
  val update: Function2<AdapterViewHolder, ItemChange?, Unit>,
  val inputOf: Function1<ViewBinding, SquireInput>,
  val onClick: Function1<AdapterViewHolder, Unit>,
) : Function1<AdapterViewHolder, Unit> {
  /**
   * setup runs now. The payload and click lambdas are only registered on the holder, which runs
   * them later.
   */
  override fun invoke(holder: AdapterViewHolder) {
    setup(holder)
    holder.bindPayloads(InlinedBindPayloadLambda(update, holder, inputOf))
    holder.afterBind(InlinedClickLambda(onClick, holder))
  }
}
