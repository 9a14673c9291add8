/*
 * Declares the state machine of the disconnect sheet. update maps each message to a new state and
 * at most one effect, and Effects holds the loading and disconnecting work. The sheet moves
 * through the DisconnectState values Idle, Processing and Success. The Close and Not now buttons
 * act only while Idle. Msg is an open interface, so update ends in an else branch that keeps the
 * state unchanged.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.data.repositories.CurrentPersonalAppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * Bottom sheet that disconnects the personal app from its barber: it shows the barber, and on
 * confirmation forgets the stored barber, shows success, closes and tells the parent.
 */
object DisconnectFromBarber {

    /**
     * Trace: tapping Disconnect while Idle moves to Processing and starts
     * Effects.DisconnectFromBarber. DisconnectedSuccessfully then moves to Success, and
     * CloseScreenAfterDisconnection sets isClosing. Both load messages set isLoaded to true, but
     * only UpdateBarberInfo sets barber. Setting isClosing starts no effect; navigation exits only
     * on OnScreenDismissed.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> =
        when (msg) {
            is Msg.UpdateBarberInfo -> create(state.copy(isLoaded = true, barber = msg.barber), emptySet())
            is Msg.NoBarberInfoFound -> create(state.copy(isLoaded = true), emptySet())
            // Only an idle sheet starts the disconnection, so a second tap does nothing.
            is Msg.OnDisconnectClicked ->
                if (state.disconnectState == State.DisconnectState.Idle) {
                    // The Processing state is set in the same step that starts the effect, so the
                    // Idle check rejects any later tap before the effect answers.
                    withEffect(
                        state.copy(disconnectState = State.DisconnectState.Processing),
                        Effects.DisconnectFromBarber
                    )
                } else create(state, emptySet())
            is Msg.DisconnectedSuccessfully -> create(state.copy(disconnectState = State.DisconnectState.Success), emptySet())
            is Msg.CloseScreenAfterDisconnection -> create(state.copy(isClosing = true), emptySet())
            is Msg.OnCloseClicked, is Msg.OnNotNowClicked ->
                if (state.disconnectState == State.DisconnectState.Idle) {
                    // Close and Not now set isClosing only while Idle. During Processing or
                    // Success they are ignored, and closing is left to
                    // CloseScreenAfterDisconnection.
                    create(state.copy(isClosing = true), emptySet())
                } else create(state, emptySet())
            is Msg.OnScreenDismissed -> withEffect(state, NavigationEffects.Exit(DisconnectFromBarberUpdate))
            else -> create(state, emptySet())
        }

    /**
     * The three taps stamp createdAt with elapsedRealtime when they are built, because
     * CanBeThrottledByTimestampMsg expects a createdAt.
     */
    interface Msg {
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg
        data class OnCloseClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnDisconnectClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnNotNowClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        /**
         * OnScreenDismissed is not a UserAction and carries no timestamp.
         */
        object OnScreenDismissed : Msg

        object NoBarberInfoFound : Msg
        data class UpdateBarberInfo(val barber: Barber) : Msg
        object DisconnectedSuccessfully : Msg
        object CloseScreenAfterDisconnection : Msg
    }

    sealed class Output {
        object BarberWasDisconnected : Output()
    }

    /**
     * isLoaded stays false until one of the two load messages arrives. After NoBarberInfoFound,
     * barber can remain null while isLoaded is true.
     */
    @Parcelize
    data class State(
        val isLoaded: Boolean,
        val disconnectState: DisconnectState,
        val barber: Barber?,
        val isClosing: Boolean,
    ) : Parcelable {
        /**
         * update moves only forward from Idle to Processing to Success. No message sets Idle
         * again.
         */
        enum class DisconnectState { Idle, Processing, Success }
    }

    /**
     * The listener accepts only BarberWasDisconnected, the single Output declared here.
     */
    interface ParentListener {
        fun onOutput(output: Output.BarberWasDisconnected)
    }

    class Deps @Inject constructor(
        val navigator: Navigator,
        val parentListener: ParentListener,
        val personalAppRepository: CurrentPersonalAppRepository,
        val barbersRepository: BarbersRepository,
    )

    class Effects {
        /**
         * Emits the single message that loadBarberInfo returns, which update treats as either
         * UpdateBarberInfo or NoBarberInfoFound.
         */
        object LoadBarberInfo : Effekt<Deps, Msg> by Effekt({ _, deps -> flowOf(loadBarberInfo(deps)) })

        /**
         * The flow that disconnectFromBarberEffect returns is the effect's result, and its
         * messages go back into update.
         */
        object DisconnectFromBarber : Effekt<Deps, Msg> by Effekt({ _, deps -> disconnectFromBarberEffect(deps) })
    }
}
