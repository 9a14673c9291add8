/*
 * Builds a ViewModelProvider for the activity on each invoke, backed by a ViewModelFactory over
 * the Toothpick scope that scopeProvider returns.
 */
package com.privovik.common.presentation.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import toothpick.Scope

class ActivityViewModelInitializer(
        private val activity: AppCompatActivity,
        private val scopeProvider: () -> Any
) : () -> Any {

    override fun invoke(): Any {
        // The cast fails unless scopeProvider returns a Scope.
        val scope: Scope = scopeProvider() as Scope
        val factory = ViewModelFactory(scope, activity)
        return ViewModelProvider(activity, factory)
    }

}
