/*
 * Navigation target used after a quick denial to reach the app's system settings.
 */
package com.privovik.features.permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.github.terrakok.cicerone.androidx.ActivityScreen

// Opens the system settings page of this app
class SettingsScreen : ActivityScreen {
    /**
     * The package URI selects this app's details page.
     */
    override fun createIntent(context: Context) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
