package com.privovik.squireui.list.delegates.inputs

import sm.AdapterViewHolder

/**
 * Ignores the holder, for callbacks that must be supplied but have no work.
 */
internal class InlinedNoOpDelegate : Function1<AdapterViewHolder, Unit> {
  override fun invoke(holder: AdapterViewHolder) {}
}
