/*
 * Forwards both arguments unchanged to the wrapped layout factory, so it can be passed wherever a
 * (LayoutInflater, ViewGroup) -> ViewBinding factory is expected.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

internal class InputDelegateBindingFactory(
    val bindingFactory: Function2<LayoutInflater, ViewGroup, ViewBinding>,
) : Function2<LayoutInflater, ViewGroup, ViewBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup): ViewBinding {
        return bindingFactory.invoke(p1, p2)
    }

}
