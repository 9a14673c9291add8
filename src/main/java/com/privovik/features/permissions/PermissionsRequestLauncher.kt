package com.privovik.features.permissions

import androidx.activity.result.ActivityResultLauncher

/**
 * Asks the system for a permission through the screen's launcher, or opens the settings screen.
 */
interface PermissionsRequestLauncher {
    fun launchRequest(
        permission: Permission,
        permissionState: PermissionState,
        callback: ActivityResultLauncher<String>,
    )
}
