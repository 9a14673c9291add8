/*
 * Creates the view binding for a spacer row by inflating its layout without attaching it to the
 * parent and wrapping the root view.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ItemSpaceBinding

internal val SpaceBindingFactory: (LayoutInflater, ViewGroup) -> ItemSpaceBinding = { inflater, root ->
    val view = inflater.inflate(R.layout.item_space, root, false)
        ?: throw NullPointerException("rootView")
    ItemSpaceBinding(view)
}
