package com.privovik.features.permissions

import android.Manifest
import android.os.Build
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The permissions the app asks for, each with the Android permission behind it.
 */
@Parcelize
enum class Permission : Parcelable {
    LOCATION,
    CAMERA,
    FILES;

    fun manifestName(): String = when (this) {
        LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
        CAMERA -> Manifest.permission.CAMERA
        FILES -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
}
