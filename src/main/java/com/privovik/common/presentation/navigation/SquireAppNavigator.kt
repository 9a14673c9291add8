/*
 * Cicerone navigator for a fragment's child container that defers command execution to the main
 * looper and hands back navigation to an enclosing flow. It chooses between fragment transitions
 * and fallback animations using a low-memory flag in SharedPreferences taken from the fragment's
 * scope. The flag is set once a HoldBackground exit or pop-enter transition reports failure; from
 * then on, setupFragmentTransaction uses custom animations and activityBack no longer moves return
 * transitions.
 */
package com.privovik.common.presentation.navigation

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentWithTransition
import com.privovik.common.presentation.fragments.HoldBackground
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.fragments.flow.FlowContainer
import com.privovik.squirecutzconnect.R
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen

open class SquireAppNavigator(
    val fragment: EffektFragment<*, *, *>,
    fragmentContainerId: Int = R.id.container,
    private val skipAnimationForFirstFragment: Boolean = true,
) : AppNavigator(fragment.requireActivity(), fragmentContainerId, fragment.childFragmentManager) {

    /**
     * Posting to the main looper lets applyCommands be called from any thread; each batch runs on
     * a later loop pass.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lazy, so the scope lookup happens on first use rather than during construction.
     */
    private val prefs: SharedPreferences by lazy {
        fragment.requireScope().getInstance(SharedPreferences::class.java)
    }

    // commands are applied on the next main-loop pass and dropped once the state is saved
    final override fun applyCommands(commands: Array<out Command>) {
        handler.post {
            // Committing a transaction after the state is saved would throw, so the batch is
            // skipped and not retried.
            if (!fragmentManager.isStateSaved) {
                super.applyCommands(commands)
            }
        }
    }

    final override fun setupFragmentTransaction(
        screen: FragmentScreen,
        ft: FragmentTransaction,
        currentFragment: Fragment?,
        nextFragment: Fragment,
    ) {
        // With no current fragment, the first screen appears without a transition when this option
        // is on.
        if (skipAnimationForFirstFragment && currentFragment == null) return // do nothing

        // Only FragmentWithTransition screens supply animation or transition data.
        if (nextFragment !is FragmentWithTransition) return // do nothing

        // once a HoldBackground transition has reported low memory, plain animations are used instead
        if (prefs.getBoolean("low_memory_for_transition", false)) {
            // A null animation leaves the transaction's default behaviour.
            nextFragment.animation?.let {
                ft.setCustomAnimations(
                    it.enterAnim,
                    it.exitAnim,
                    it.popEnterAnim,
                    it.popExitAnim,
                )
            }
        } else {
            nextFragment.enterTransition =
                nextFragment.transition.enter

            // Only the exit and pop-enter transitions receive the failure hook; enter and return
            // are set unchanged.
            nextFragment.exitTransition =
                nextFragment.transition.exit?.addLowMemoryHandling()

            nextFragment.reenterTransition =
                nextFragment.transition.popEnter?.addLowMemoryHandling()

            nextFragment.returnTransition =
                nextFragment.transition.popExit
        }
    }

    /**
     * Returns the receiver itself so it can be chained; values that are not HoldBackground pass
     * through without a hook.
     */
    private fun <T> T.addLowMemoryHandling(): T = also {
        if (it is HoldBackground) {
            // Resolves prefs now, so the callback captures the instance rather than the lazy
            // delegate.
            val preferences = prefs
            it.onFailed = {
                preferences.edit()
                    .putBoolean("low_memory_for_transition", true)
                    .apply()
            }
        }
    }

    /**
     * Inside a FlowContainer, back is sent to the parent flow's navigator instead of the activity.
     */
    override fun activityBack() {
        val parentFlow = fragment.parentFragment
        if (parentFlow is FlowContainer) {
            val fragmentInContainer = fragmentManager.findFragmentById(containerId)
            // When the container's fragment is the root (empty back stack), its return transition
            // is moved to this host fragment and cleared on the child, so only the fragment
            // leaving the parent flow carries it.
            if (fragmentInContainer is EffektFragment<*, *, *> &&
                fragmentManager.backStackEntryCount == 0 &&
                fragmentInContainer.returnTransition != null &&
                !prefs.getBoolean("low_memory_for_transition", false)) {
                fragment.returnTransition = fragmentInContainer.returnTransition
                fragmentInContainer.returnTransition = null
            }

            // Throws if the parent flow has no current navigator.
            parentFlow.currentNavigator()!!.applyCommands(arrayOf(Back()))
        } else {
            super.activityBack()
        }
    }
}
