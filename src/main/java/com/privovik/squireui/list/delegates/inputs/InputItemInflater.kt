/*
 * Returns a LayoutInflater built from the parent's context, typed as Any.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup

class InputItemInflater : Function1<ViewGroup, Any> {
    override fun invoke(parent: ViewGroup): Any = LayoutInflater.from(parent.context)
}
