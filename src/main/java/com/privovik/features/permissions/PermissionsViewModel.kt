/*
 * Holds the permission flow's state and turns each message into a new state plus effects. OnStart
 * and a granted result trigger CheckPermissions. Its result replaces the permission list and, when
 * nothing is left ungranted, sets a one-shot dismissScreen event. The action click records the
 * request time and requests the permission. The timing of a denial then decides between updating
 * that permission's state and opening the app's settings screen.
 */
package com.privovik.features.permissions

import android.os.SystemClock
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.upd
import com.privovik.mvu.v2.withEffects
import com.privovik.mvu.v2.withEffect
import javax.inject.Inject
import timber.log.Timber

class PermissionsViewModel @Inject constructor(
    deps: Permissions.Deps
) : EffektViewModel<Permissions.State, Permissions.Msg, Permissions.Deps>(
    init = Permissions.State(
        allPermissions = emptyList(),
        currentPermissionRequestTime = null,
        dismissScreen = null
    ).upd(),
    update = update@{ msg, state ->
        val currentPermission = state.currentPermission
        when (msg) {
            is Permissions.Msg.OnStart -> {
                state.withEffect(Permissions.Effects.CheckPermissions)
            }
            is Permissions.Msg.CheckPermissionsResult -> {
                val newState = state.copy(allPermissions = msg.permissionsStatuses)
                if (newState.notGrantedPermissions.isEmpty()) {
                    newState.copy(
                        dismissScreen = Event(ParcelableUnit)
                    ).upd()
                } else {
                    newState.copy(
                        currentPermissionRequestTime = null
                    ).upd()
                }
            }
            is Permissions.Msg.PermissionResult -> {
                if (currentPermission != null) {
                    if (msg.permissionGranted) {
                        // A grant re-checks all permissions, so the list is rebuilt from fresh
                        // statuses.
                        state.copy(currentPermissionRequestTime = null).withEffect(Permissions.Effects.CheckPermissions)
                    } else {
                        val permissionScreenOpenTime = SystemClock.elapsedRealtime()
                        val (permission, permissionState) = currentPermission

                        val currentPermissionRequestTime = state.currentPermissionRequestTime
                        // A denial within 1000 ms of the request, for a permission still in
                        // CAN_BE_ASKED, marks it DENIED and opens the settings screen. Example:
                        // asked at 50000 ms and denied at 50400 gives 400, so settings open;
                        // denied at 51200 gives 1200 and falls through.
                        if (currentPermissionRequestTime != null && permissionScreenOpenTime - currentPermissionRequestTime < 1000 && permissionState == PermissionState.CAN_BE_ASKED) {
                            return@update state.withPermissionState(permission, PermissionState.DENIED)
                                .copy(currentPermissionRequestTime = null)
                                .withEffect(NavigationEffects.NavigateTo(SettingsScreen()) { it.router })
                        }

                        // Otherwise the launcher's rationale flag picks the new state:
                        // CAN_BE_ASKED_WITH_RATIONALE when true, DENIED when false.
                        state.copy(currentPermissionRequestTime = null).withPermissionState(permission, if (msg.shouldShowPermissionRationale) PermissionState.CAN_BE_ASKED_WITH_RATIONALE else PermissionState.DENIED).upd()
                    }
                } else {
                    Timber.wtf(AssertionException("current permission should not be null"))
                    state.upd()
                }
            }
            is Permissions.Msg.OnActionClicked -> {
                if (currentPermission != null) {
                    // elapsedRealtime is monotonic, so the 1000 ms check above is not affected by
                    // wall-clock changes.
                    state.copy(currentPermissionRequestTime = SystemClock.elapsedRealtime())
                        .withEffect(Permissions.Effects.RequestPermission(
                            permission = currentPermission.permission,
                            permissionState = currentPermission.state,
                            msg.permissionResultLauncherFetcher
                        ))
                } else {
                    Timber.wtf(AssertionException("current permission and it's state should not be null"))
                    state.upd()
                }
            }
            is Permissions.Msg.OnFinish -> {
                // Only granted permissions are reported to the parent; any that stayed denied are
                // left out.
                val result = state.grantedPermissions
                state.withEffects(setOf(Permissions.Effects.FinishAndNotifyParent(Permissions.Output.Finish(result))))
            }
        }
    },
    dependencies = deps
)
