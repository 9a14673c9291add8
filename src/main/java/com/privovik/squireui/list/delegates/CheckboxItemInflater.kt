/*
 * Creates the checkbox row binding by inflating component_item_checkbox without attaching it to
 * the parent. It throws NullPointerException if inflation yields null and ClassCastException if
 * the root is not a CheckBox.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemCheckboxBinding

internal class CheckboxItemInflater :
    Function2<LayoutInflater, ViewGroup, ComponentItemCheckboxBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ComponentItemCheckboxBinding = ComponentItemCheckboxBinding(
        (inflater.inflate(
            R.layout.component_item_checkbox,
            root,
            false
        ) ?: throw NullPointerException("rootView")) as CheckBox
    )
}
