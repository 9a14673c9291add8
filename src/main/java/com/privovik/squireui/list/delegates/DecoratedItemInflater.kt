/*
 * Inflates the decorated row layout without attaching it to the parent and wraps the view in
 * ComponentItemDecoratedBinding; unlike the button and checkbox inflaters, it does not cast the
 * root view.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemDecoratedBinding

internal object DecoratedItemInflater : Function2<LayoutInflater, ViewGroup, ComponentItemDecoratedBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup
    ): ComponentItemDecoratedBinding {
        val view = inflater.inflate(R.layout.component_item_decorated, root, false)
            ?: throw NullPointerException("rootView")
        return ComponentItemDecoratedBinding(
            view
        )
    }
}
