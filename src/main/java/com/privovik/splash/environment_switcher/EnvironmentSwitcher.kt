/*
 * Holds the environment switcher's messages, parcelable state, injected dependencies and its two
 * effects. Leaving the switcher exits the splash controller's state store and then turns its state
 * updates back on. Switching shows a restart toast, changes the environment by name and runs the
 * cleaner, all on the main dispatcher. Both effects end with null rather than a message.
 */
package com.privovik.splash.environment_switcher

import android.app.Application
import android.os.Parcelable
import android.widget.Toast
import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.mvu.v2.Effekt
import com.privovik.splash.SplashController
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

object EnvironmentSwitcher {

    sealed class Msg {
        object OnBackClicked : Msg()
        data class OnEnvSwitched(val envName: String) : Msg()
    }

    @Parcelize
    data class State(
            val envs: List<Environment>
    ) : Parcelable

    class Deps @Inject constructor(
            val environmentProvider: EnvironmentProvider,
            val environmentSwitcherCleaner: EnvironmentSwitcherCleaner,
            val application: Application,
            val splashController: SplashController,
    )

    class Effects {

        object BackToPreviousScreen : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.splashController.splashStateStore.exit()
            /**
             * Leave the switcher before lifting suppression, so the resumed updates do not
             * replay it.
             */
            deps.splashController.suppressStateUpdates = false
            /**
             * Yields no message after the store exit and flag reset.
             */
            null
        })

        data class SwitchEnv(val envName: String) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            withContext(Dispatchers.Main) {
                // The toast appears before the environment changes, and both changeEnvironment and
                // the suspending clean() also run inside the Main context, one after the other.
                Toast.makeText(
                        deps.application,
                        "Environment switched, please restart the app",
                        Toast.LENGTH_LONG,
                ).show()
                deps.environmentProvider.changeEnvironment(envName)
                deps.environmentSwitcherCleaner.clean()
            }
            null
        })
    }
}
