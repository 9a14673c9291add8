/*
 * Builds a ViewModelProvider for the fragment on each invoke, its factory resolving view models
 * from the provided Toothpick scope.
 */
package com.privovik.common.presentation.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class ScopedViewModelInitializer(
        private val fragment: Fragment,
        private val scopeProvider: () -> Any
) : () -> Any {

    override fun invoke(): Any {
        // The cast fails unless scopeProvider returns a Scope.
        val scope: Scope = scopeProvider() as Scope
        val factory = ViewModelFactory(scope, fragment)
        return ViewModelProvider(fragment, factory)
    }
}
