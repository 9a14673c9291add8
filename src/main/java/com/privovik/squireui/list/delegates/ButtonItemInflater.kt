/*
 * Builds the view binding for a button row by inflating component_item_button and wrapping its
 * root MaterialButton.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemButtonBinding
import com.google.android.material.button.MaterialButton

internal class ButtonItemInflater : Function2<LayoutInflater, ViewGroup, ComponentItemButtonBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ComponentItemButtonBinding = ComponentItemButtonBinding(
        (inflater.inflate(
            R.layout.component_item_button,
            root,
            false
        ) ?: throw NullPointerException("rootView")) as MaterialButton
    )
}
