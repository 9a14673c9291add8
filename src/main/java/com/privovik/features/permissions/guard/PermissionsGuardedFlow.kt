/*
 * Defines the states, messages, injected dependencies and side effects of a flow that opens a
 * guarded screen once the required permissions are granted. CheckPermissions turns the required
 * set into a message: PermissionsGranted if nothing is missing, or AskPermissions carrying the
 * missing permissions. The other three effects only navigate or show an error.
 */
package com.privovik.features.permissions.guard

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.Permission
import com.privovik.features.permissions.Permissions
import com.privovik.features.permissions.PermissionsManager
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import navigation.Navigator
import com.github.terrakok.cicerone.Screen as HandlerTask

object PermissionsGuardedFlow {

    sealed class State {

        data object Idle : State()

        data class PermissionsRequest(
            val leftPermissions: Set<Permission>,
        ) : State()

        data object PermissionsRequestScreenClosed : State()

        data object Content : State()
    }

    sealed class Msg {

        data object PermissionsCheck : Msg()

        data object PermissionsGranted : Msg()

        class AskPermissions(val permissions: Set<Permission>) : Msg()

        class PermissionsOutput(
            val output: Permissions.Output,
        ) : Msg()
    }

    /**
     * Both screens have the same type, so the qualifier annotations decide which binding each
     * parameter receives.
     */
    class Deps @Inject constructor(
        @GuardedScreen val guardedScreen: HandlerTask,
        @PermissionsScreen val permissionsScreen: HandlerTask,
        val requiredPermissions: Set<Permission>,
        val permissionsManager: PermissionsManager,
        val globalErrorManager: GlobalErrorManager,
        val router: Navigator,
    )

    object Effects {

        /**
         * Puts the permissions screen on the flow's stack, so that its own exit takes only it off.
         */
        object OpenPermissions : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.router.navigateTo(deps.permissionsScreen)
        })

        object OpenGuardedScreen : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.router.navigateTo(deps.guardedScreen)
        })

        // Asks only for the required permissions that are not granted yet
        object CheckPermissions : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val leftPermissions = deps.requiredPermissions.filterNot { deps.permissionsManager.isGranted(it) }
            // For required {A, B} with A granted, this yields AskPermissions({B}); with both
            // granted, the list is empty and PermissionsGranted is sent.
            if (leftPermissions.isEmpty()) Msg.PermissionsGranted else Msg.AskPermissions(leftPermissions.toSet())
        })

        object CloseScreenAndShowNoPermissionError : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.router.exit()
            // Called after exit and before the error is shown, so the error appears only after
            // both navigation calls have been issued.
            deps.router.backTo(null)
            deps.globalErrorManager.showDefault(Text.ResText(R.string.no_permissions_error))
        })
    }
}
