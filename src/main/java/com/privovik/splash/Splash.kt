/*
 * The splash screen's MVU types: the states it can be in, the messages it reacts to, and effects
 * that act on a SplashController held in Deps. SubscribeToSplashController turns the controller's
 * publicStates into UpdateState messages, while the other effects call into the controller or a
 * given activity and return null rather than a flow.
 */
package com.privovik.splash

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.privovik.common.AppVersion
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * The splash screen: it shows while the app loads, then reveals the content, or asks for an
 * update when the backend marks this version for one.
 */
object Splash {

    sealed class State {
        data class Splash(
            val appVersion: AppVersion?,
            val customText: Text? = null,
            val splashResultState: Text? = null,
        ) : State()

        data class Error(val customText: Text) : State()

        object Content : State()

        /**
         * Outcomes written back to the controller; FinishSplash writes ContentRequested here.
         */
        sealed class OnSplashResultState : State() {
            object ForceUpdate : OnSplashResultState()
            object SoftUpdate : OnSplashResultState()
            object ContentRequested : OnSplashResultState()
        }
    }

    sealed class Msg {
        data class UpdateState(val state: State) : Msg()
        data class PostponeUiStateUpdates(val postpone: Boolean) : Msg()
        data class OnButtonClicked(val activity: AppCompatActivity) : Msg()
        object OnUpdateLaterClicked : Msg()
        object OnSwitchEnvironmentClicked : Msg()
        object OnSplashRevealed : Msg()
        data class OnBackClicked(val activity: Activity) : Msg()
    }

    class Deps @Inject constructor(
        val splashController: SplashController,
    ) {
        /**
         * A getter, so each read goes to the controller rather than to a value taken at injection.
         */
        val appVersion: AppVersion get() = splashController.appVersion
    }

    object Effects {
        /**
         * Every state the controller publishes becomes an UpdateState message, with no filtering.
         */
        object SubscribeToSplashController : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.publicStates.map { Msg.UpdateState(it) }
        })

        /**
         * Only sets the controller's suppressStateUpdates flag; how that flag holds back states is
         * up to SplashController.
         */
        data class PostponeUiStateUpdates(val postpone: Boolean) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.suppressStateUpdates = postpone
            null
        })

        /**
         * Opens the app's page in the Play Store, where the update is installed.
         */
        data class StartInAppUpdate(val activity: AppCompatActivity) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            activity.startActivity(PlayStoreIntentCreator(deps.splashController.packageName).create(activity) as Intent)
            // The intent is built from the controller's packageName and started from the activity
            // passed in, which must be an AppCompatActivity.
            null
        })

        object Retry : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.onRetry()
            null
        })

        object FinishSplash : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.updateState(State.OnSplashResultState.ContentRequested)
            null
        })

        object SwitchEnvironment : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.splashStateStore.navigateTo(deps.splashController.fallbackState)
            null
        })

        /**
         * Content is written to the controller, not returned as a state here.
         */
        object RevealSplash : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.splashController.updateState(State.Content)
            null
        })

        /**
         * Finishes only the activity it was given; deps are not touched.
         */
        data class CloseApplication(val activity: Activity) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, _ ->
            activity.finish()
            null
        })
    }
}
