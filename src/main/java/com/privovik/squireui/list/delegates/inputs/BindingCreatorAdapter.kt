/*
 * Wraps a binding factory lambda in a class with the same function type, so a call on the class
 * passes straight to that lambda.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

private class BindingCreatorAdapter(
    private val create: (LayoutInflater, ViewGroup) -> ViewBinding
) : (LayoutInflater, ViewGroup) -> ViewBinding {

    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ViewBinding {
        // Passes both arguments through unchanged and returns whatever binding the lambda builds.
        return create.invoke(inflater, root)
    }
}
