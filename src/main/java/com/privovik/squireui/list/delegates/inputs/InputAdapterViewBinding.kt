/*
 * Sets up each new holder for an input item. The caller's view setup runs once, then a payload
 * binder is registered for every bind, along with a recycle callback that runs the caller's detach
 * hook.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputAdapterViewBinding(
  private val initViews: AdapterDelegateViewBindingViewHolder<*, *>.() -> Unit,
  private val bindPayload: AdapterDelegateViewBindingViewHolder<*, *>.(ItemChange?) -> Unit,
  private val inputOf: (ViewBinding) -> SquireInput<*>,
  private val onDetach: AdapterDelegateViewBindingViewHolder<*, *>.() -> Unit
) : Lambda<Unit>(1), Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
    // Runs first, so anything it installs is in place before any bind.
    holder.initViews()
    holder.bind(InputAdapterPayloadBinder(bindPayload, holder, inputOf))
    holder.onViewRecycled(InputAdapterDetachAction(onDetach, holder))
  }
}
