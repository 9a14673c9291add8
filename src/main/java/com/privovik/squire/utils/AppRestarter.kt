/*
 * Signs the user out locally, then starts the app's launcher activity in a fresh task and ends the
 * process; cleanDataAndRestart does both with a one-second pause, while restartApp restarts at
 * once.
 */
package com.privovik.squire.utils

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.privovik.squire.data.auth.AuthManager
import javax.inject.Inject

class AppRestarter @Inject constructor(
    private val context: Context,
    private val authManager: AuthManager,
) {
    suspend fun cleanDataAndRestart() {
        authManager.signOutLocally()

        // The restart is posted to the main looper, so this function returns before the process
        // exits.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            restartApp()
        }, DELAY_RESTART)
    }

    fun restartApp() {
        val packageManager = context.packageManager
        val mainIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        if (mainIntent != null) {
            val restartIntent = Intent.makeRestartActivityTask(mainIntent.component)
            context.startActivity(restartIntent)
        }

        // Runs even when no launch intent exists, in which case the app just closes.
        Runtime.getRuntime().exit(0)
    }

    private companion object {
        const val DELAY_RESTART = 1_000L // 1 sec
    }
}
