/*
 * Defines an MVU feature that asks for the POST_NOTIFICATIONS runtime permission when something
 * emits into Inputs. SubscribeToInputs wraps each emitted Input in Msg.InputReceived, update maps
 * RequestPostNotificationsPermission to the effect of the same name, and that effect asks through
 * the current activity. State holds no data, so update always returns the same State object.
 */
package com.privovik.notifications.headless

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Parcelable
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.withEffect
import com.privovik.notifications.PushNotificationsConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object PushNotificationsHeadless {
    /*
     * MVU
     */

    class Deps @Inject constructor(
        val activityWatcher: CurrentActivityWatcher,
        val pushNotificationsConfig: PushNotificationsConfig,
        val inputs: Inputs,
    )

    @Parcelize
    object State: Parcelable

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
    }

    sealed class Input {
        object RequestPostNotificationsPermission : Input()
    }

    /**
     * This delegates to a MutableSharedFlow with default settings (no replay, no extra buffer), so
     * an input emitted while nobody is collecting is dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    fun update(msg: Msg, state: State) = when (msg) {
        is Msg.InputReceived -> when (msg.input) {
            is Input.RequestPostNotificationsPermission -> withEffect(State, Effects.RequestPostNotificationsPermission)
        }
    }

    /*
     * Effects
     */

    object Effects {
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt(
            block = { _, deps ->
                deps.inputs.map { input ->
                    Msg.InputReceived(input)
                }
            }
        )

        object RequestPostNotificationsPermission : Effekt<Deps, Msg> by Effekt(
            block = { _, deps ->
                if (SDK_INT >= TIRAMISU) {
                    deps.activityWatcher.callWithActivity {
                        // The request is made only when the permission is not yet granted, and the
                        // result goes back to the activity under request code 59.
                        if (ContextCompat.checkSelfPermission(it, Manifest.permission.POST_NOTIFICATIONS) != PERMISSION_GRANTED) {
                            // 59 is the permission request code
                            ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 59)
                        }
                    }
                }
                null
            }
        )
    }
}
