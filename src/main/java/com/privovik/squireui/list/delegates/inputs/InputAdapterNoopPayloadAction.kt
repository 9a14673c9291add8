/*
 * A payload callback that ignores both the holder and the change, for input rows that need no
 * extra work on a partial update.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

public class InputAdapterNoopPayloadAction : Lambda<Unit>(2), Function2<AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?,
  Unit> {
  override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, change: ItemChange?) = Unit
}
