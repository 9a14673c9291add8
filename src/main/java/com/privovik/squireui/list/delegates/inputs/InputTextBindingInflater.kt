/*
 * Inflates the text-input item layout into a ComponentItemInputTextBinding with the given inflater
 * and root, packaged as a function object for delegate setup.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemInputTextBinding

private class InputTextBindingInflater :
    Function2<LayoutInflater, ViewGroup, ComponentItemInputTextBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ComponentItemInputTextBinding =
        ComponentItemInputTextBinding.inflate(inflater, root)
}
