/*
 * A holder function that does nothing, matching the setup and onClick types InlinedBindLambda
 * takes.
 */
package com.privovik.squireui.list.delegates.inputs

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InlinedNoOpDelegate : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {}
}
