/*
 * Captures a holder together with a holder function, so it can later be called with no arguments.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InlinedClickLambda(
  val onClick: Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit>,
  val holder: AdapterDelegateViewBindingViewHolder<*, *>,
) : Function0<Unit> {
  override fun invoke() {
    onClick(holder)
  }
}
