/*
 * Reports, for a Permission, whether it is granted and its current state.
 */
package com.privovik.features.permissions

interface PermissionsManager {
    fun isGranted(permission: Permission): Boolean
    fun getPermissionState(permission: Permission): PermissionState
}
