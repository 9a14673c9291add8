/*
 * Connects a HeadlessFeaturesHost to an activity or a fragment by building a
 * HeadlessFeaturesHostDelegate. Each variant gives the delegate the host's lifecycle source and a
 * ViewModelProvider bound to the host's own store. The factory is built from a fresh
 * scopeProvider() call every time the lambda runs.
 */
package com.privovik.common.presentation.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import toothpick.Scope

fun HeadlessFeaturesHost.attachHeadlessFeaturesToActivity(hostActivity: AppCompatActivity, scopeProvider: () -> Scope) {
    // The LiveData is created already holding the activity, so features start once that activity
    // reaches CREATED.
    HeadlessFeaturesHostDelegate(MutableLiveData<LifecycleOwner?>(hostActivity), {
        ViewModelProvider(
            hostActivity,
            ViewModelFactory(scopeProvider(), hostActivity)
        )
    }, ::getHeadlessFeatures)
}

fun HeadlessFeaturesHost.attachHeadlessFeaturesToFragment(hostFragment: Fragment, scopeProvider: () -> Scope) {
    // This follows the fragment's view lifecycle, so features start again for every new view. It
    // is safe to call from the constructor, because it only observes.
    HeadlessFeaturesHostDelegate(hostFragment.viewLifecycleOwnerLiveData, {
        ViewModelProvider(
            hostFragment,
            ViewModelFactory(scopeProvider(), hostFragment)
        )
    }, ::getHeadlessFeatures)
}
