/*
 * Wraps a detach hook with its holder, so a call with no arguments runs that hook on that holder.
 */
package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputAdapterDetachAction(
  private val onDetach: AdapterDelegateViewBindingViewHolder<*, *>.() -> Unit,
  private val holder: AdapterDelegateViewBindingViewHolder<*, *>
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() = onDetach.invoke(holder)
}
