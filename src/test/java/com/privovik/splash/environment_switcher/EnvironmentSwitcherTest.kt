/*
 * Boots the app and presses down on the splash logo without releasing, then advances the looper
 * 1.6 seconds and waits for the environment chooser. It picks STAGING and checks both the toast
 * and the server URL now given by the EnvironmentProvider from the activity's Toothpick scope.
 */
package com.privovik.splash.environment_switcher

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.squire.android.RunningApp
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import toothpick.Toothpick

/** Holding the splash logo while the app starts opens the environment switcher, which changes the backend environment. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentSwitcherTest {

    @Test
    fun holdingTheSplashLogoSwitchesTheBackend() {
        val app = RunningApp()
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, so the press stays held while settle advances time.
        app.activity.findViewById<View>(R.id.splashSquireLogo)
            .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        app.settle(1600).waitFor("Choose environment")
        app.tap("STAGING")

        assertEquals("Environment switched, please restart the app", ShadowToast.getTextOfLatestToast())
        // The provider is read from the activity's own scope, the same one the switcher works
        // through.
        val environments = Toothpick.openScope(app.activity.scopeName).getInstance(EnvironmentProvider::class.java)
        assertEquals("https://api-staging-1.backend.example/v1/", environments.get().serverUrl)
    }
}
