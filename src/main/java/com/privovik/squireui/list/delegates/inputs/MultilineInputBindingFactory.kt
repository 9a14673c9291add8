/*
 * Inflates the multiline input row layout into its binding. It passes false so the view is not
 * attached to the parent here; the list attaches it later.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squireui.databinding.ComponentItemInputMultilineBinding

internal object MultilineInputBindingFactory : Function2<LayoutInflater, ViewGroup, ComponentItemInputMultilineBinding> {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup) =
        ComponentItemInputMultilineBinding.inflate(inflater, root, false)
}
