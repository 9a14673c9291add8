package com.privovik.features.permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import th.a_2

// Opens the system settings page of this app
class SettingsScreen : a_2(null, { context ->
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
})
