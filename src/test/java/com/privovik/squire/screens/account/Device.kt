/*
 * Test helper that plays the system's part in a runtime permission request, so the running app can
 * be driven past its permission dialog.
 */
package com.privovik.squire.screens.account

import android.app.Activity
import android.content.Intent
import com.privovik.squire.android.RunningApp
import org.robolectric.Shadows.shadowOf

/** The user answers the system's permission dialog the app opened first of those still open (the device's part). */
fun RunningApp.answerPermission(allow: Boolean = true): RunningApp = apply {
    // Started activities are taken in order until the first permission request; if none is found,
    // first throws NoSuchElementException.
    val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }.intent
    val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    // Granting before the result is delivered keeps later permission checks in line with that
    // result.
    if (allow) shadowOf(activity.application).grantPermissions(*names)
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { if (allow) 0 else -1 }))
    settle()
}
