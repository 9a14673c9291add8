/*
 * Starts headless feature view models whenever a lifecycle owner appears. It observes the given
 * LiveData without a lifecycle. For each non-null owner, it waits until that owner is at least
 * CREATED, then gets every listed view-model class from the provider and starts its runtime.
 */
package com.privovik.common.presentation.fragments

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.privovik.common.presentation.viewmodel.EffektViewModel

class HeadlessFeaturesHostDelegate(
    lifecycleOwnerLiveData: LiveData<LifecycleOwner?>,
    private val viewModelProvider: () -> ViewModelProvider,
    private val headlessFeaturesProvider: () -> List<Class<out EffektViewModel<*, *, *>>>,
) {
    init {
        // A null owner, such as a fragment view that is gone, launches nothing. Each new non-null
        // owner runs the loop again, and the provider returns the same stored view models.
        lifecycleOwnerLiveData.observeForever { lifecycleOwner ->
            lifecycleOwner?.lifecycleScope?.launchWhenCreated {
                // Both providers are called inside the coroutine, so the class list and the scope
                // are read only after the owner reaches CREATED.
                val headlessFeatures = headlessFeaturesProvider()
                val vmProvider = viewModelProvider()
                for (features in headlessFeatures) {
                    // get creates the view model if none exists yet, then its runtime is
                    // started.
                    vmProvider.get(features).startRuntime()
                }
            }
        }
    }
}
