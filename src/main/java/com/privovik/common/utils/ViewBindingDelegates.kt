package com.privovik.common.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** The binding of the fragment's view, made by [viewBinder] and cleared with the view. */
fun <F : Fragment, T : ViewBinding> F.viewBindingProperty(viewBinder: (F) -> T): ReadOnlyProperty<F, T> =
    FragmentViewBindingProperty(viewBinder)

/** The binding of the fragment's view from a bind function such as `FooBinding::bind`. */
fun <F : Fragment, T : ViewBinding> F.viewBindingFragment(bind: (View) -> T): ReadOnlyProperty<F, T> =
    FragmentViewBindingProperty { fragment: F -> bind(fragment.requireView()) }
