/*
 * Supplies a layout inflater built from the parent view group's context, for inflating item views.
 */
package com.privovik.squireui.list.delegates.interpolatable

import android.view.LayoutInflater
import android.view.ViewGroup

object AdapterDelegateDefaultFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
