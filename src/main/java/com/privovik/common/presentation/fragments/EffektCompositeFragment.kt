/*
 * Base class for effect fragments that host nested fragments and headless features. Both delegates
 * are wired in init as soon as the fragment is constructed. The feature list is fixed to empty, so
 * the headless delegate starts no view models for subclasses.
 */
package com.privovik.common.presentation.fragments

import androidx.annotation.LayoutRes
import com.privovik.common.presentation.viewmodel.EffektViewModel

abstract class EffektCompositeFragment<State : Any, Msg : Any, D : Any> : EffektFragment<State, Msg, D>,
    NestedFragmentsHost, HeadlessFeaturesHost {
    constructor() : super()

    constructor(
        @LayoutRes
        layoutRes: Int
    ) : super(layoutRes)

    init {
        nestedFragmentsHostDelegate(this)
        // The scope is resolved only when the delegate first builds a ViewModelProvider, which is
        // after construction.
        attachHeadlessFeaturesToFragment(this) { requireScope() }
    }

    fun setupNestedFragments() {}

    final override fun getHeadlessFeatures(): List<Class<out EffektViewModel<*, *, *>>> = listOf()
}
