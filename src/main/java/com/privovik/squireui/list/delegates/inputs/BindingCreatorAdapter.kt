package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Forwards every call unchanged to the wrapped factory and adds no behaviour.
 */
private class BindingCreatorAdapter(
    private val create: (LayoutInflater, ViewGroup) -> a_2
) : (LayoutInflater, ViewGroup) -> a_2 {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup): a_2 {
        return create.invoke(inflater, root)
    }
}
