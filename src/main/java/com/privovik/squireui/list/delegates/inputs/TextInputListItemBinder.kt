package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputTextBinding
import kotlin.jvm.internal.Lambda
import sm.b_2

public class TextInputListItemBinder : Lambda<Unit>(0), Function1<b_2<*>, Unit>{
  /**
   * The watcher is tied to the holder, not to an item, so it stays across rebinds.
   */
  override fun invoke(holder: b_2<*>) {
    val binding = holder.u as ComponentItemInputTextBinding
    val input = binding.root.getInput()
    input.addTextChangedListener(InputTextWatcher(null, holder))
  }
}
