/*
 * Maps each Permission to its string and drawable resources through extension properties. Each
 * property builds a new Text or Image on every read.
 */
package com.privovik.squire.screens.permissions

import com.privovik.features.permissions.Permission
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/** The app's permissions are the features' ones; this file gives each its texts and icon. */
typealias FlagshipPermission = Permission

/**
 * The when has no else branch, so adding a Permission value stops this, and the other mappings
 * below, from compiling until a resource is added for it.
 */
val Permission.title: Text
    get() = Text.ResText(
        when (this) {
            Permission.LOCATION -> R.string.permission_location_title
            Permission.CAMERA -> R.string.permission_camera_title
            Permission.FILES -> R.string.permission_files_title
        }
    )

/**
 * Every permission shares one granted text.
 */
val Permission.grantedText: Text
    get() = Text.ResText(R.string.permission_granted_text)

/**
 * Texts shown before the user has answered the request.
 */
val Permission.notDeterminedText: Text
    get() = Text.ResText(
        when (this) {
            Permission.LOCATION -> R.string.permission_location_not_determined_text
            Permission.CAMERA -> R.string.permission_camera_not_determined_text
            Permission.FILES -> R.string.permission_files_not_determined_text
        }
    )

val Permission.deniedText: Text
    get() = Text.ResText(
        when (this) {
            Permission.LOCATION -> R.string.permission_location_denied_text
            Permission.CAMERA -> R.string.permission_camera_denied_text
            Permission.FILES -> R.string.permission_files_denied_text
        }
    )

/**
 * Example: CAMERA maps to R.drawable.ic_permission_camera, wrapped as a ResImage.
 */
val Permission.icon: Image
    get() = Image.ResImage(
        when (this) {
            Permission.LOCATION -> R.drawable.ic_permission_location
            Permission.CAMERA -> R.drawable.ic_permission_camera
            Permission.FILES -> R.drawable.ic_permission_files
        }
    )
