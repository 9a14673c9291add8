/*
 * Forwards inflation to the wrapped binding factory unchanged, returning whatever ViewBinding it
 * builds from the given inflater and parent.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InterpolatableItemFactoryWrapper(private val factory:(LayoutInflater, ViewGroup) -> ViewBinding): (LayoutInflater, ViewGroup) -> ViewBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return factory(inflater, parent)
    }
}
