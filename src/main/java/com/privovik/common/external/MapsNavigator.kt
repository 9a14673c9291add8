/*
 * Builds a Google Maps directions link to the address, or to the coordinates when the address is
 * null or blank, keeping the intent only when an installed app resolves it; openDirections starts
 * that intent or returns on null.
 */
package com.privovik.common.external

import android.content.Intent
import android.net.Uri
import com.privovik.common.activity.CurrentActivityWatcher
import javax.inject.Inject

/** Directions to a place in the device's maps app. */
class MapsNavigator @Inject constructor(private val activityWatcher: CurrentActivityWatcher) {

    /** Null when no app on the device can show directions. */
    fun getDirectionsIntent(latitude: Double, longitude: Double, address: String?): Intent? =
        activityWatcher.withActivity(reportAsError = false, noActivityAction = { null }) { activity ->
            val destination = address?.takeIf { it.isNotBlank() } ?: "$latitude,$longitude"
            // Uri.encode escapes the comma too, so coordinates 52.5 and 13.4 go out as
            // 52.5%2C13.4.
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${Uri.encode(destination)}"))
                .takeIf { it.resolveActivity(activity.packageManager) != null }
        }

    fun openDirections(latitude: Double, longitude: Double, address: String?) {
        val intent = getDirectionsIntent(latitude, longitude, address) ?: return
        activityWatcher.callWithActivity { it.startActivity(intent) }
    }
}
