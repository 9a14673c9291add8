/*
 * Reports the runtime state of a permission by inspecting the current activity. getPermissionState
 * borrows the activity from the watcher and maps the platform's grant and rationale checks to a
 * PermissionState; isGranted reduces that result to a boolean. A list of permission names fixed
 * per SDK level decides which branch of the mapping applies.
 */
package com.privovik.features.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.privovik.common.activity.CurrentActivityWatcher
import javax.inject.Inject

@Suppress("NewApi")
class AndroidPermissionsManager @Inject constructor(
    val activityWatcher: CurrentActivityWatcher
) : PermissionsManager {

    companion object {
        /**
         * From Android R on, the list holds the location and camera names, plus READ_MEDIA_IMAGES
         * from Tiramisu on (null below that); below R it is empty, so no permission counts as
         * required.
         */
        @JvmField
        val requiredPermissions : List<String?> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    null
                }
            )
        } else emptyList()
    }

    override fun isGranted(permission: Permission): Boolean {
        return getPermissionState(permission) == PermissionState.GRANTED
    }

    override fun getPermissionState(permission: Permission): PermissionState {
        // When the watcher has no activity to hand over, the fallback lambda makes the result
        // UNKNOWN.
        return activityWatcher.withActivity(true, { PermissionState.UNKNOWN }) { activity ->
            val permissionName = permission.manifestName()
            val permissionStatus = ContextCompat.checkSelfPermission(activity, permissionName)
            val canShowUi = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName)
            val required = requiredPermissions.contains(permissionName)
            // For a required name on API 33, such as CAMERA not granted with no rationale, the
            // result is CAN_BE_ASKED; a non-required name that is not granted always ends as
            // CAN_BE_ASKED_WITH_RATIONALE.
            when {
                required && permissionStatus == PackageManager.PERMISSION_GRANTED ->
                    PermissionState.GRANTED
                required && canShowUi ->
                    PermissionState.CAN_BE_ASKED_WITH_RATIONALE
                required ->
                    PermissionState.CAN_BE_ASKED
                permissionStatus == PackageManager.PERMISSION_GRANTED ->
                    PermissionState.GRANTED
                canShowUi ->
                    PermissionState.CAN_BE_ASKED_WITH_RATIONALE
                else ->
                    PermissionState.CAN_BE_ASKED_WITH_RATIONALE
            }
        }
    }
}
