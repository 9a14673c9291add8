package com.privovik.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.common.AppVersion
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.resources.Text
import com.privovik.splash.environment_switcher.EnvironmentSwitcher
import com.privovik.splash.environment_switcher.EnvironmentSwitcherCleaner
import com.privovik.splash.environment_switcher.EnvironmentSwitcherViewModel
import com.privovik.splash.forceupdate.CheckUpdateResponse
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorageImpl
import com.privovik.testing.TestBackend
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class SplashTest {

    private val application = RuntimeEnvironment.getApplication()
    private val backend = TestBackend()
    private val storage = ForceUpdateStorageImpl(application.getSharedPreferences("force-update", Context.MODE_PRIVATE))

    /** The app's splash controller with what its flavours supply; the content shows at once. */
    private val controller = object : SplashController() {
        override val splashStateStore = Router()
        override val forceUpdateApi: ForceUpdateApi = backend.retrofit.create(ForceUpdateApi::class.java)
        override val forceUpdateStorage = storage
        override val appVersion = object : AppVersion {
            override fun initialize() = Unit
            override fun versionName() = Text.PlainText("0.9.0")
        }
        override val packageName = "com.privovik.squirecutzconnect"
        override val fallbackState: Screen = FragmentScreen("environments") { Fragment() }
        override suspend fun requestState(block: suspend () -> Unit) = Splash.State.OnSplashResultState.ContentRequested
    }

    @Test
    fun versionBelowTheMinimumIsMarkedForAForcedUpdate() = runBlocking {
        controller.performStateUpdateRequest("com.privovik.squirecutzconnect", "0.9.0")
        assertEquals(CheckUpdateResponse.Update.Force, storage.getState())
        assertEquals(LocalDate.ofEpochDay(0), storage.getLastStateUpdateDate())
        assertFalse(storage.isCheckDue())

        controller.performStateUpdateRequest("com.privovik.squirecutzconnect", "3.0.0")
        assertEquals(CheckUpdateResponse.Update.None, storage.getState())
    }

    @Test
    fun updatePromptOpensTheStorePage() {
        val splash = SplashViewModel(SavedStateHandle(), Splash.Deps(controller)).also { it.cancelRuntime() }
        ShadowLooper.idleMainLooper()
        runBlocking { controller.updateState(Splash.State.OnSplashResultState.ForceUpdate) }
        ShadowLooper.idleMainLooper()
        assertEquals(Splash.State.OnSplashResultState.ForceUpdate, splash.stateLiveData.value)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.setup().get()
        splash.dispatch(Splash.Msg.OnButtonClicked(activity))
        ShadowLooper.idleMainLooper()

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.privovik.squirecutzconnect", store.dataString)
    }

    @Test
    fun environmentSwitcherChangesTheBackend() {
        val environments = EnvironmentProvider("demo", application.getSharedPreferences("env", Context.MODE_PRIVATE))
        var cleaned = 0
        val switcher = EnvironmentSwitcherViewModel(
            SavedStateHandle(),
            EnvironmentSwitcher.Deps(environments, object : EnvironmentSwitcherCleaner {
                override suspend fun clean() { cleaned++ }
            }, application, controller),
        ).also { it.cancelRuntime() }

        switcher.dispatch(EnvironmentSwitcher.Msg.OnEnvSwitched("staging"))
        ShadowLooper.idleMainLooper()

        assertEquals("https://api-staging-1.backend.example/v1/", environments.get().serverUrl)
        assertEquals(1, cleaned)
    }
}
