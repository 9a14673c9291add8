/*
 * Inflates the rich input layout for a new list row, with attachToParent false because the list
 * adapter adds the row view to its parent itself.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemInputRichBinding
import kotlin.jvm.internal.Lambda

internal class RichInputDelegateFactory :
  Lambda<ComponentItemInputRichBinding>(2), (LayoutInflater, ViewGroup) -> ComponentItemInputRichBinding {
  override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemInputRichBinding {
    return ComponentItemInputRichBinding.inflate(inflater, root, false)
  }
}
