/*
 * Runs a permission-request screen as an MVU feature. State holds each requested permission with
 * its state in request order, and Msg values describe what happened. Effects do the side work
 * through Deps. CheckPermissions reads the current states into one CheckPermissionsResult.
 * RequestPermission hands a single permission to PermissionsRequestLauncher. FinishAndNotifyParent
 * leaves the screen and passes the granted set to the PermissionsListener.
 */
package com.privovik.features.permissions

import android.os.SystemClock
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.utils.AssertionException
import com.privovik.features.permissions.data.PermissionAndState
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import androidx.activity.result.ActivityResultLauncher
import timber.log.Timber
import navigation.Navigator
import javax.inject.Inject

/**
 * Provides screen to request the given set (and order) of permissions. Returns the subset of these permissions
 * that were granted.
 */
object Permissions {

    data class State(
        val allPermissions: List<PermissionAndState>,
        val currentPermissionRequestTime: Long?,
        val dismissScreen: Event<ParcelableUnit>?,
    ) {
        /**
         * Derived properties are computed once when each State is built; the granted set drops
         * list order. For [A granted, B not, C not], grantedPermissions is {A}, and
         * currentPermission is B.
         */
        val grantedPermissions =
            allPermissions.filter { it.state == PermissionState.GRANTED }.map { it.permission }.toSet()
        val notGrantedPermissions = allPermissions.filter { it.state != PermissionState.GRANTED }
        /**
         * The first entry that is not granted, in list order, so permissions are asked for one at
         * a time in the requested order. It is null once all are granted or the list is empty.
         */
        val currentPermission = notGrantedPermissions.firstOrNull()

        fun withPermissionState(permission: Permission, state: PermissionState): State {
            // Only the matching entry is replaced, and list order is kept. A permission missing
            // from the list is logged as an assertion and the same State is returned, not
            // appended.
            if (allPermissions.any { it.permission == permission }) {
                return copy(allPermissions = allPermissions.map {
                    if (it.permission == permission) {
                        PermissionAndState(it.permission, state)
                    } else {
                        it
                    }
                })
            } else {
                Timber.wtf(AssertionException("permission should be in the list of all permissions"))
                return this
            }
        }
    }

    sealed class Msg {
        data object OnStart : Msg()
        data object OnFinish : Msg()
        /**
         * The launcher is fetched only when the effect runs, because the screen may already be
         * gone by then. timestamp uses elapsedRealtime, so throttling is unaffected by wall-clock
         * changes.
         */
        data class OnActionClicked(
            val permissionResultLauncherFetcher: () -> ActivityResultLauncher<String>?,
            override val timestamp: Long = SystemClock.elapsedRealtime(),
        ) : Msg(), CanBeThrottledByTimestamp

        data class CheckPermissionsResult(
            val permissionsStatuses: List<PermissionAndState>,
        ) : Msg()

        data class PermissionResult(
            val permissionGranted: Boolean,
            val shouldShowPermissionRationale: Boolean,
        ) : Msg()
    }

    /**
     * requestedPermissions fixes both which permissions the screen checks and the order in which
     * State lists them.
     */
    class Deps @Inject constructor(
        val router: Navigator,
        val permissionsManager: PermissionsManager,
        val permissionsRequestLauncher: PermissionsRequestLauncher,
        val requestedPermissions: List<Permission>,
        val permissionsListener: PermissionsListener,
    )

    class Effects {
        /**
         * Maps every requested permission, in order, to the state PermissionsManager reports for
         * it now, and wraps the whole list in a single CheckPermissionsResult.
         */
        data object CheckPermissions : Effekt<Deps, Msg> by Effekt.single({ deps ->
            Msg.CheckPermissionsResult(
                deps.requestedPermissions.map { PermissionAndState(it, deps.permissionsManager.getPermissionState(it)) }
            )
        })

        data class RequestPermission(
            val permission: Permission,
            val permissionState: PermissionState,
            val permissionResultLauncherFetcher: () -> ActivityResultLauncher<String>?,
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            val permissionsRequestLauncher = permissionResultLauncherFetcher() ?: run {
                // A null fetcher result means no launcher is available, so the effect logs and
                // returns null without requesting anything.
                Timber.e("permission request fired but fragment was already destroyed")
                return@idle null
            }
            // Passes the permission, its present state and the freshly fetched launcher to
            // PermissionsRequestLauncher, and the call's result becomes the effect's result.
            deps.permissionsRequestLauncher.launchRequest(permission, permissionState, permissionsRequestLauncher)
        })

        data class FinishAndNotifyParent(
            val output: Output.Finish,
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.router.exit()
            // The router exit runs first, so the listener hears the outcome only after navigation
            // has left the screen.
            deps.permissionsListener.onFinish(output)
        })
    }

    sealed class Output {
        /**
         * Carries only the granted subset; the permissions that were refused are not reported.
         */
        data class Finish(
            val permissionsGranted: Set<Permission>,
        ) : Output()
    }

    /**
     * Taken from the scope through Deps and called only by FinishAndNotifyParent.
     */
    interface PermissionsListener {
        fun onFinish(outcome: Output.Finish)
    }
}
