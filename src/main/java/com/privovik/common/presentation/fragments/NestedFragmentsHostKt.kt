/*
 * Builds a NestedFragmentHostDelegate that reads its fragment map from the host's
 * getNestedFragments on every run. The activity and fragment overloads both go through the general
 * one and choose only the lifecycle owner, fragment manager and arguments.
 */
@file:JvmName("NestedFragmentsHostKt")

package com.privovik.common.presentation.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun NestedFragmentsHost.nestedFragmentsHostDelegate(
  lifecycleOwnerLiveData: LiveData<LifecycleOwner?>,
  fragmentManagerProvider: () -> FragmentManager,
  argumentsProvider: () -> Bundle?,
) = NestedFragmentHostDelegate(
  lifecycleOwnerLiveData = lifecycleOwnerLiveData,
  fragmentManagerProvider = fragmentManagerProvider,
  nestedFragmentsProvider = { getNestedFragments() },
  argumentsProvider = argumentsProvider
)

/**
 * The LiveData starts out holding the activity, so the delegate's observer receives it at once.
 */
fun NestedFragmentsHost.nestedFragmentsHostDelegate(
  hostActivity: AppCompatActivity,
  argumentsProvider: () -> Bundle?
) = nestedFragmentsHostDelegate(
  lifecycleOwnerLiveData = MutableLiveData<LifecycleOwner?>(hostActivity),
  fragmentManagerProvider = { hostActivity.supportFragmentManager },
  argumentsProvider = argumentsProvider
)

/**
 * Nested fragments are placed again with each new view lifecycle owner, and each one receives the
 * host fragment's own arguments.
 */
fun NestedFragmentsHost.nestedFragmentsHostDelegate(
  hostFragment: Fragment
) = nestedFragmentsHostDelegate(
  lifecycleOwnerLiveData = hostFragment.viewLifecycleOwnerLiveData,
  fragmentManagerProvider = { hostFragment.childFragmentManager },
  argumentsProvider = { hostFragment.arguments }
)
