package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import l9.a_2

/**
 * Forwards inflation unchanged to the wrapped factory and adds no behaviour of its own.
 */
internal class InputDelegateBindingFactory(
    val bindingFactory: Function2<LayoutInflater, ViewGroup, a_2>,
) : Function2<LayoutInflater, ViewGroup, a_2> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup): a_2 {
        return bindingFactory.invoke(p1, p2)
    }

}
