package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputListBinding
import com.privovik.squireui.inputs.SquireListInput

/**
 * Wraps a lambda as a named function type; invoke forwards both arguments unchanged. By default
 * the lambda inflates the list input's layout.
 */
internal class InflateBinding(
  private val block: (LayoutInflater, ViewGroup) -> ComponentItemInputListBinding = { inflater, parent ->
    // attachToRoot is false, so parent only supplies layout params and the returned view is not
    // attached to it.
    val rootView = inflater.inflate(
      R.layout.component_item_input_list,
      parent,
      false
    ) ?: throw NullPointerException("rootView")
    // The layout's root must be a SquireListInput, otherwise this cast throws ClassCastException.
    ComponentItemInputListBinding(rootView as SquireListInput)
  }
) : Function2<LayoutInflater, ViewGroup, ComponentItemInputListBinding> {
  override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ComponentItemInputListBinding =
    block(inflater, parent)
}
