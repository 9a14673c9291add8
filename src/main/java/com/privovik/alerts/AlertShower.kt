package com.privovik.alerts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Parcelable
import com.privovik.alerts.data.Alert
import com.privovik.alerts.data.AlertType
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * Shows alerts on top of every screen. Each alert counts down its duration and then hides itself.
 */
object AlertShower {

    @Parcelize
    internal data class State(val alerts: List<Alert>) : Parcelable

    internal sealed class Msg {
        data class Input(val input: AlertShower.Input) : Msg()
        data class OnAlertJustShown(val alert: Alert) : Msg()
        data class HideAlert(val alert: Alert) : Msg()
    }

    sealed class Input {
        data class ShowAlert(
            val message: Text,
            val type: AlertType,
            val duration: Long = DEFAULT_DURATION,
        ) : Input()
    }

    /**
     * No replay and no buffer: alerts sent while no alert shower listens are dropped.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class Deps @Inject constructor(val inputs: Inputs)

    internal object Effects {
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.inputs.map { Msg.Input(it) }
        })

        /**
         * Runs the alert's countdown; when it ends, or is ended by a swipe, the alert is hidden.
         */
        data class ManageAnimatorLifecycle(
            val animator: ValueAnimator,
            val alert: Alert,
        ) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, _ ->
            callbackFlow {
                val listener = object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        trySend(Msg.HideAlert(alert))
                        close()
                    }
                }
                animator.addListener(listener)
                animator.start()
                awaitClose { animator.removeListener(listener) }
            }
        })
    }

    private const val DEFAULT_DURATION = 4000L
}
