/*
 * A single shared instance that takes the LayoutInflater from the parent view's context for
 * decorated rows.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal object DecoratedItemParentInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(
        parent: ViewGroup
    ): LayoutInflater = LayoutInflater.from(parent.context)
}
