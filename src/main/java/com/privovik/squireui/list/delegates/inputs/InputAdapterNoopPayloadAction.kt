package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.list.ItemChange
import kotlin.jvm.internal.Lambda
import sm.b_2

/**
 * Ignores both the holder and the change, so payload binding does nothing.
 */
public class InputAdapterNoopPayloadAction : Lambda<Unit>(2), Function2<b_2<*>, ItemChange?,
  Unit> {
  override fun invoke(holder: b_2<*>, change: ItemChange?) = Unit
}
