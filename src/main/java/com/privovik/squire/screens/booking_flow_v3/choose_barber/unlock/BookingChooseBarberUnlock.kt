/*
 * Declares the passcode screen's contract. ValidateCode asks the repository about the typed code
 * and answers with one of three messages. The two timed effects hold a result on screen before
 * sending a follow-up message. NotifyParent passes the unlocked barber to the parent listener.
 * State keeps the barber with its display name and photo, the current code state and an enabled
 * flag.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import android.os.Parcelable
import com.github.terrakok.cicerone.Router
import com.privovik.alerts.AlertShower
import com.privovik.alerts.ThrowableToTextConverter
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.barbers.BarbersRepository
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize

/**
 * The passcode screen of a hidden barber: the code is checked by the backend; an accepted code
 * unlocks the barber for the barber choice.
 */
object BookingChooseBarberUnlock {

    /** How long an incorrect code stays shown before the field is cleared. */
    const val INCORRECT_CODE_MILLIS = 1000L

    /** How long "unlocked" stays shown before the screen closes. */
    const val UNLOCKED_MILLIS = 800L

    class Deps @Inject constructor(
        val args: BookingChooseBarberUnlockArgs,
        val barbersRepository: BarbersRepository,
        val alertShowerInputs: AlertShower.Inputs,
        val errorConverter: ThrowableToTextConverter,
        val parentListener: ParentListener,
        val router: Router,
    )

    interface ParentListener {
        fun onUnlockOutput(output: Output)
    }

    sealed class Output {
        data class UnlockBarber(val barber: Barber) : Output()
    }

    @Parcelize
    data class State(
        val barber: Barber,
        val barberName: String,
        val barberPhoto: String?,
        val codeState: CodeState,
        val enabled: Boolean,
    ) : Parcelable {
        sealed class CodeState : Parcelable {
            /**
             * Every case carries the code, so the typed digits move with each switch between Idle,
             * Loading, Incorrect and Unlocked.
             */
            abstract val code: String

            @Parcelize
            data class Idle(override val code: String) : CodeState()

            @Parcelize
            data class Loading(override val code: String) : CodeState()

            @Parcelize
            data class Incorrect(override val code: String) : CodeState()

            @Parcelize
            data class Unlocked(override val code: String) : CodeState()
        }
    }

    sealed class Msg {
        data class OnCodeUpdated(val code: String) : Msg()
        data object OnValidate : Msg()
        data class CodeValidationFailed(val error: Throwable) : Msg()
        data object CodeValidationIncorrect : Msg()
        data object CodeValidationSuccess : Msg()
        data object ResetIncorrectStateOnlyCode : Msg()
        data object CloseScreen : Msg()
        data object ScreenWasClosed : Msg()
    }

    object Effects {
        /**
         * Success alone is not enough: a success whose barber is not valid gives
         * CodeValidationIncorrect, and only a failed call gives CodeValidationFailed with its
         * error.
         */
        data class ValidateCode(val barberId: String, val code: String) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            when (val result = deps.barbersRepository.validateBarberAccessCode(barberId, code)) {
                is Try.Success -> if (result.value.barber.isValid) Msg.CodeValidationSuccess else Msg.CodeValidationIncorrect
                is Try.Failure -> Msg.CodeValidationFailed(result.error)
            }
        })

        /**
         * delay suspends before the flow is built, so ResetIncorrectStateOnlyCode arrives
         * INCORRECT_CODE_MILLIS, 1000 ms, after the effect starts.
         */
        data object ResetIncorrectStateWithDelay : Effekt<Deps, Msg> by Effekt({ _, _: Deps ->
            delay(INCORRECT_CODE_MILLIS)
            flowOf(Msg.ResetIncorrectStateOnlyCode)
        })

        /**
         * Waits UNLOCKED_MILLIS, 800 ms, then emits ScreenWasClosed; it does not notify the parent
         * itself.
         */
        data object OnBarberUnlocked : Effekt<Deps, Msg> by Effekt({ _, _: Deps ->
            delay(UNLOCKED_MILLIS)
            flowOf(Msg.ScreenWasClosed)
        })

        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onUnlockOutput(output)
        })
    }
}

/**
 * Pairs the alert inputs with the error converter taken from the same Deps.
 */
internal fun errorTextMapper(deps: BookingChooseBarberUnlock.Deps) = deps.alertShowerInputs to deps.errorConverter

/**
 * The router is returned typed as Any, so callers get no Router API without a cast.
 */
internal fun exitMapper(deps: BookingChooseBarberUnlock.Deps): Any = deps.router
