/*
 * Routes a permission request, using the state the caller passes in, either to the settings screen
 * or to the system permission dialog; launchRequest is final, so subclasses cannot change this
 * routing.
 */
package com.privovik.features.permissions

import androidx.activity.result.ActivityResultLauncher
import com.github.terrakok.cicerone.Router as Navigator

abstract class AndroidPermissionsRequestLauncher(
    val router: Navigator
) : PermissionsRequestLauncher {

    final override fun launchRequest(
        permission: Permission,
        permissionState: PermissionState,
        callback: ActivityResultLauncher<String>
    ) {
        // A denied permission can only be changed from the settings screen
        when (permissionState) {
            // In this branch the launcher is never called, so the callback gets no result.
            PermissionState.DENIED -> router.navigateTo(SettingsScreen())
            else -> callback.launch(permission.manifestName(), null)
        }
    }
}
