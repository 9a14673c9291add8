package com.privovik.common.presentation.fragments

import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Host for nested fragments in a Fragment or Activity.
 */
interface NestedFragmentsHost {

  /**
   * Fragment classes mapped to the containers they are added to
   */
  fun getNestedFragments(): Map<Class<out Fragment>, ViewGroup> = emptyMap()
}
