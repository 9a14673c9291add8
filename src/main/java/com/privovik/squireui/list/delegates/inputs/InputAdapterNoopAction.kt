/*
 * A holder callback that does nothing, for any init or detach step that must be supplied but has
 * no work.
 */
package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputAdapterNoopAction : Lambda<Unit>(1), Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) = Unit
}
