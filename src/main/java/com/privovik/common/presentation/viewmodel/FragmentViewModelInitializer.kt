/*
 * Builds a ViewModelProvider on each invoke whose factory resolves view models from the
 * effektFragment's Toothpick scope.
 */
package com.privovik.common.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.requireScope

class FragmentViewModelInitializer(
        private val fragment: Fragment,
        private val effektFragment: EffektFragment<*,*,*>
) : () -> Any {
    override fun invoke(): Any {
        val scope = effektFragment.requireScope()
        val factory = ViewModelFactory(scope, fragment)
        // Storage and saved state come from fragment, which may differ from effektFragment.
        return ViewModelProvider(fragment, factory)
    }
}
