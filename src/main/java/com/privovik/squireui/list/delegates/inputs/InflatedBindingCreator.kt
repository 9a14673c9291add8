package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Exposes a factory for any specific B as one returning plain a_2.
 */
class InflatedBindingCreator<B : a_2>(
    private val create: (inflater: LayoutInflater, parent: ViewGroup) -> B
) : (LayoutInflater, ViewGroup) -> a_2 {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): a_2 = create(inflater, parent)
}
