package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputListBinding
import sm.AdapterViewHolder

internal class SetClickListenerLambda :
  Function1<AdapterViewHolder, Unit> {
  /**
   * Each call sets a new listener, replacing any earlier one on the root.
   */
  override fun invoke(holder: AdapterViewHolder) {
    (holder.binding as ComponentItemInputListBinding).root
      .setOnClickListener(InputClickListener(holder, 0))
  }
}
