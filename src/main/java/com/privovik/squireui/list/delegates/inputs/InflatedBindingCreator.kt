package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Exposes a factory for any specific B as one returning plain ViewBinding.
 */
class InflatedBindingCreator<B : ViewBinding>(
    private val create: (inflater: LayoutInflater, parent: ViewGroup) -> B
) : (LayoutInflater, ViewGroup) -> ViewBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = create(inflater, parent)
}
