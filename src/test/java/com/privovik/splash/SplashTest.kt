/*
 * Two splash checks. One boots the whole app with the force-update flag overridden on and the
 * backend reporting 99.0 for android, waits for the unsupported-version prompt, and checks that
 * its button starts a view intent for the store page. The other builds a SplashController and
 * checks that a state sent while suppressStateUpdates is true reaches the replay cache of
 * publicStates only after suppression is turned off.
 */
package com.privovik.splash

import android.app.Application
import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.privovik.common.AppVersion
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.FeatureConfig
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer

/** The splash as the app starts: the app version checked with the backend, and the update prompt for a version it marks. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Test
    fun aVersionTheBackendMarksForUpdateGetsTheUpdatePromptAndStoreLink() {
        // the check runs while the remote flag is on (the app's override of it), and the backend marks the version
        RuntimeEnvironment.getApplication().getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE).edit()
            .putBoolean("isEnabled", true).putBoolean(FeatureConfig.forceUpdate.firebaseKey, true).commit()
        BackendServer.setVersions("android", "99.0", "99.0")
        val app = RunningApp()
        app.waitFor("This version of the app is no longer supported")
        app.tap("Update now")

        // nextStartedActivity returns the intent the tap on the update button started.
        val store = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.privovik.squirecutzconnect", store.dataString)
    }

    @Test
    @Config(application = Application::class)
    fun aStateHeldWhileTheLogoIsPressedIsShownOnRelease() {
        val controller = object : SplashController() {
            override val splashStateStore: Navigator get() = TODO()
            override suspend fun requestState(block: suspend () -> Unit): Splash.State.OnSplashResultState = TODO()
            override val forceUpdateApi: ForceUpdateApi get() = TODO()
            override val forceUpdateStorage: ForceUpdateStorage get() = TODO()
            override val appVersion: AppVersion get() = TODO()
            override val packageName = "com.privovik.squirecutzconnect"
            override val fallbackState: Screen get() = TODO()
        }
        controller.suppressStateUpdates = true
        runBlocking { controller.updateState(Splash.State.Content) }
        // While suppressed, the state is held back and the replay cache stays empty; setting the
        // flag to false emits the held state.
        assertEquals(emptyList<Splash.State>(), controller.publicStates.replayCache)
        controller.suppressStateUpdates = false
        assertEquals(listOf(Splash.State.Content), controller.publicStates.replayCache)
    }
}
