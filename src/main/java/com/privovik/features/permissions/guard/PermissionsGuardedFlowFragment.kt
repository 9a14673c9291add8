/*
 * Base fragment for a permission-guarded flow. Subclasses name the guarded screen, the permissions
 * screen and the required permissions, and the fragment adds these to its scope modules so the
 * Deps factory can resolve them. It also binds its view model as the permissions listener and
 * dispatches a permissions check each time it starts.
 */
package com.privovik.features.permissions.guard

import com.privovik.common.presentation.fragments.flow.FlowContainerFragment
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Deps
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.Msg
import com.privovik.features.permissions.guard.PermissionsGuardedFlow.State
import com.github.terrakok.cicerone.Screen as HandlerTask
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import com.privovik.common.presentation.viewmodel.viewModel

abstract class PermissionsGuardedFlowFragment :
    FlowContainerFragment<State, Msg, Deps>() {

    // Created lazily from the fragment's scope
    private val flowViewModel: PermissionsGuardedFlowViewModel by viewModel()

    final override val viewModel: EffektViewModel<State, Msg, Deps>
        get() = flowViewModel

    override val modules: Array<Module>
        get() = super.modules + module {

            // Bound without a name, to match the factory's unnamed Set lookup.
            bind<Set<Permission>>().toInstance(requiredPermissions)

            bind<HandlerTask>()
                .withName(GuardedScreen::class.java)
                .toInstance(guardedScreen)

            bind<HandlerTask>()
                .withName(PermissionsScreen::class.java)
                .toInstance(permissionsScreen)

            // The view model receives the results of the permissions screen
            bind<Permissions.PermissionsListener>()
                .toProviderInstance { flowViewModel }
        }

    abstract val guardedScreen: HandlerTask

    abstract val permissionsScreen: HandlerTask

    abstract val requiredPermissions: Set<Permission>

    final override fun onStart() {
        super.onStart()
        // onStart is final, so every start, including a return from another screen, triggers a
        // fresh check.
        dispatchMessage(Msg.PermissionsCheck)
    }
}
