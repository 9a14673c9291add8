package com.privovik.squireui.list.delegates.inputs

import sm.AdapterViewHolder

/**
 * Keeps the holder given at bind time and passes it to onClick on each no-argument call.
 */
internal class InlinedClickLambda(
  val onClick: Function1<AdapterViewHolder, Unit>,
  val holder: AdapterViewHolder,
) : Function0<Unit> {
  override fun invoke() {
    onClick(holder)
  }
}
