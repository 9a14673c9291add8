/*
 * Adds nested fragments to their containers each time a non-null lifecycle owner is emitted. The
 * coroutine waits until that owner is at least CREATED. It then reads the class-to-container map,
 * looks up each container's current fragment by view id, and commits one transaction holding every
 * add or attach. An empty map commits nothing.
 */
package com.privovik.common.presentation.fragments

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

class NestedFragmentHostDelegate(
  lifecycleOwnerLiveData: LiveData<LifecycleOwner?>,
  private val fragmentManagerProvider: () -> FragmentManager,
  private val nestedFragmentsProvider: () -> Map<Class<out Fragment>, ViewGroup>,
  private val argumentsProvider: () -> Bundle?,
) {

  init {
    lifecycleOwnerLiveData.observeForever { owner ->
      owner?.lifecycleScope?.launchWhenCreated {
        val nestedFragments = nestedFragmentsProvider()
        if (nestedFragments.isNotEmpty()) {
          val fragmentManager = fragmentManagerProvider()
          val transaction = fragmentManager.beginTransaction()
          nestedFragments.forEach { (clazz, container) ->
            val framgent = fragmentManager.findFragmentById(container.id)
            // A container that already holds a fragment gets that fragment attached instead of a
            // second add.
            if (framgent == null) {
              transaction.add(container.id, clazz, argumentsProvider())
            } else {
              transaction.attach(framgent)
            }
          }
          transaction.commit()
        }
      }
    }
  }
}
