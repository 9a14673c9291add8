package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import androidx.viewbinding.ViewBinding

/**
 * Inflates the view binding of an input delegate through the given factory.
 */
class RichInputDelegateInlined2 internal constructor(
    val factory: (LayoutInflater, ViewGroup) -> ViewBinding) :
    Lambda<ViewBinding>(2), (LayoutInflater, ViewGroup) -> ViewBinding {
    /**
     * Passes inflater and parent through unchanged; the factory decides whether the view is
     * attached.
     */
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ViewBinding {
        return factory(inflater, root)
    }
}
