/*
 * Creates view models by getting them from a Toothpick scope, first binding the SavedStateHandle
 * for that request into the scope so constructors can receive it.
 */
package com.privovik.common.presentation.viewmodel

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import toothpick.Scope
import toothpick.ktp.binding.module

class ViewModelFactory(
        private val currentScope: Scope,
        savedStateRegistryOwner: SavedStateRegistryOwner
) : AbstractSavedStateViewModelFactory(savedStateRegistryOwner, null) {

    override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle
    ): T {
        val module = module { bind(SavedStateHandle::class.java).toInstance(handle) }
        // This must come before getInstance so the view model's constructor is injected with this
        // handle.
        currentScope.installModules(module)
        return currentScope.getInstance(modelClass)
    }
}
