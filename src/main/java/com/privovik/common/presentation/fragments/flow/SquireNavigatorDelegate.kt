/*
 * Ties a navigator's attachment to a lifecycle: it registers an observer at construction, binds
 * the navigator to a NavigatorHolder on resume and removes it on pause. Commands passed to
 * applyCommands go straight to the wrapped navigator, bypassing the holder.
 */
package com.privovik.common.presentation.fragments.flow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

class SquireNavigatorDelegate(
    internal val lifecycle: Lifecycle,
    private val navigatorHolderProvider: () -> NavigatorHolder,
    private val navigator: Navigator,
    override val module: Module,
) : SquireNavigator {

    internal var navigatorHolder: NavigatorHolder? = null

    /**
     * Guards against setting the navigator twice, since bindNavigator can be called both
     * explicitly and from onResume.
     */
    private var bound: Boolean = false

    override fun bindNavigator() {
        if (!bound) {
            // The provider is asked again on each bind after a pause.
            val nh = navigatorHolderProvider()
            // attaching the navigator also applies the commands queued while it was detached
            nh.setNavigator(navigator)
            navigatorHolder = nh
            bound = true
        }
    }

    override fun applyCommands(commands: Array<out Command>) {
        navigator.applyCommands(commands)
    }

    internal val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            bindNavigator()
        }

        override fun onPause(owner: LifecycleOwner) {
            navigatorHolder?.removeNavigator()
            navigatorHolder = null

            bound = false
        }
    }

    init {
        lifecycle.addObserver(lifecycleObserver)
    }
}
