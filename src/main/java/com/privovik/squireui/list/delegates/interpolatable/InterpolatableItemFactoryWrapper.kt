package com.privovik.squireui.list.delegates.interpolatable

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

internal class InterpolatableItemFactoryWrapper(private val factory:(LayoutInflater, ViewGroup) -> a_2): (LayoutInflater, ViewGroup) -> a_2 {

    /**
     * Forwards inflater and parent unchanged and returns the factory's result as is.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): a_2 {
        return factory(inflater, parent)
    }
}
