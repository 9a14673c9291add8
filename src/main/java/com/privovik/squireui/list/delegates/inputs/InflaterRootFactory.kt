/*
 * Wraps an inflate function so it can be passed as a (LayoutInflater, ViewGroup) -> ViewBinding;
 * each call forwards both arguments unchanged.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InflaterRootFactory(
    private val factory: (inflater: LayoutInflater, root: ViewGroup) -> ViewBinding
) : (LayoutInflater, ViewGroup) -> ViewBinding {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ViewBinding =
        factory.invoke(inflater, root)
}
