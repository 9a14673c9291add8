/*
 * View-binding delegate for fragments. It ties the binding's lifetime to the fragment's view
 * lifecycle rather than to the fragment itself.
 */
package com.privovik.common.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingProperty<F : Fragment, T : ViewBinding>(viewBinder: (F) -> T) :
    ViewBindingProperty<F, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return thisRef.viewLifecycleOwner
    }
}
