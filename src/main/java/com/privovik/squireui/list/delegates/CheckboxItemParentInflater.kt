/*
 * Returns a LayoutInflater from the parent's context, so checkbox rows are inflated with the
 * parent's theme.
 */
package com.privovik.squireui.list.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

internal class CheckboxItemParentInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(
        parent: ViewGroup
    ): LayoutInflater = LayoutInflater.from(parent.context)
}
