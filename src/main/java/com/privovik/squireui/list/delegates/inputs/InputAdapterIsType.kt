/*
 * Tests whether a list item is a text input item; the payloads and the position are ignored.
 */
package com.privovik.squireui.list.delegates.inputs

import kotlin.jvm.internal.Lambda

public class InputAdapterIsType : Lambda<Boolean>(3), Function3<Any?, List<*>, Int, Boolean> {
  override fun invoke(item: Any?, payloads: List<*>, position: Int) = item is TextInputListItem
}
