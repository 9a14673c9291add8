/*
 * Passes the inflater and parent unchanged to the wrapped factory and returns its ViewBinding as
 * it is.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class InputItemCreateBinding(
    private val createBinding: Function2<LayoutInflater, ViewGroup, ViewBinding>,
) :
    Function2<LayoutInflater, ViewGroup, ViewBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding = createBinding(inflater, parent)
}
