/*
 * Cicerone fragment creator that ignores the supplied FragmentFactory and returns whatever the
 * wrapped function builds on each call.
 */
package com.privovik.common.presentation.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator

class FragmentScreenFactory<A, R>(private val factory: () -> Fragment) : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return factory()
    }
}
