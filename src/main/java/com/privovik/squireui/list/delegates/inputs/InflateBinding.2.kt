package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Wraps a lambda as a named function type; invoke forwards both arguments unchanged.
 */
private class InflateBinding(private val block: (LayoutInflater, ViewGroup) -> a_2) :
    (LayoutInflater, ViewGroup) -> a_2 {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): a_2 =
        block(inflater, root)
}
