package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Wraps a plain lambda as a named function type; invoke only forwards both arguments.
 */
internal class InflaterRootFactory(
    private val factory: (inflater: LayoutInflater, root: ViewGroup) -> a_2
) : (LayoutInflater, ViewGroup) -> a_2 {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup): a_2 =
        factory.invoke(inflater, root)
}
