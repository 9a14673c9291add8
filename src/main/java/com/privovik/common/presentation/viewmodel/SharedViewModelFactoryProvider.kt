/*
 * Returns a new ViewModelFactory on each invoke, built from the fragment's scope with the fragment
 * as saved-state owner.
 */
package com.privovik.common.presentation.viewmodel

import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope

class SharedViewModelFactoryProvider(private val fragment: EffektFragment<*,*,*>) : () -> Any {
    override fun invoke(): Any {
        return ViewModelFactory(fragment.requireScope(), fragment)
    }
}
