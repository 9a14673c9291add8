/*
 * Holds the model, messages and update logic for a form that collects first name, last name, phone
 * and email. update turns each Msg into a new State and a set of effects. The only effect is
 * NotifyParent, which hands an Output to the ParentListener from Deps. Field edits only change
 * state. Close always reports Closed, and ContinueClicked reports the four values only when
 * continueEnabled holds.
 */
package com.privovik.squire.screens.auth_flow.required_information

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.utils.isValidEmail
import com.privovik.common.utils.isValidPhone
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import javax.inject.Inject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Asks for the customer details that sign-in needs and the account lacks; what the account has is
 * shown locked.
 */
object RequiredInformation {

    class Deps @Inject constructor(
        val requiredInformationArgs: RequiredInformationArgs,
        val parentListener: ParentListener,
    )

    /**
     * The four Enabled flags come in with the restored state, and update never changes them.
     */
    @Parcelize
    data class State(
        val firstName: String,
        val firstNameEnabled: Boolean,
        val lastName: String,
        val lastNameEnabled: Boolean,
        val phone: String,
        val phoneEnabled: Boolean,
        val phoneHasError: Boolean,
        val email: String,
        val emailEnabled: Boolean,
    ) : Parcelable {
        /**
         * Recomputed on every read, so it is never parcelled. An empty email is not flagged, which
         * keeps an untouched field from showing an error.
         */
        @IgnoredOnParcel
        val emailHasError: Boolean
            get() = email.isNotEmpty() && !isValidEmail(email)

        /**
         * Requires non-blank names, a non-empty phone with no phoneHasError, and an email that
         * passes isValidEmail. For example, a first name of a single space is blank, so Continue
         * stays disabled.
         */
        @IgnoredOnParcel
        val continueEnabled: Boolean
            get() = firstName.isNotBlank() && lastName.isNotBlank() &&
                phone.isNotEmpty() && !phoneHasError && isValidEmail(email)
    }

    sealed class Msg {
        data class Close @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class ContinueClicked @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class SetFirstName(val firstName: String) : Msg()
        data class SetLastName(val lastName: String) : Msg()
        data class SetPhone(val phone: String) : Msg()
        data class SetEmail(val email: String) : Msg()
    }

    sealed class Output {
        data class InformationProvided(val requiredInformation: RequiredInformationArgs.RequiredInformation) : Output()
        data object Closed : Output()
    }

    interface ParentListener {
        fun onRequiredInformationOutput(output: Output)
    }

    object Effects {
        /**
         * Returns null after calling the listener, so no follow-up Msg comes back into the loop.
         */
        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.parentListener.onRequiredInformationOutput(output); null })
    }

    /**
     * Resumes from a saved state without starting any effect.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = create(state, emptySet())

    /**
     * phoneHasError is computed only when SetPhone arrives, while the email error is derived on
     * each read. Each setter stores the raw text as typed.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.Close -> withEffect(state, Effects.NotifyParent(Output.Closed))
        is Msg.SetFirstName -> create(state.copy(firstName = msg.firstName), emptySet())
        is Msg.SetLastName -> create(state.copy(lastName = msg.lastName), emptySet())
        is Msg.SetEmail -> create(state.copy(email = msg.email), emptySet())
        is Msg.SetPhone -> create(
            state.copy(phone = msg.phone, phoneHasError = msg.phone.isNotEmpty() && !isValidPhone(msg.phone)),
            emptySet(),
        )
        is Msg.ContinueClicked -> if (state.continueEnabled) {
            // The state is kept as is; the parent gets a RequiredInformation built from the four
            // current field values.
            withEffect(
                state,
                Effects.NotifyParent(
                    Output.InformationProvided(
                        RequiredInformationArgs.RequiredInformation(
                            firstName = state.firstName,
                            lastName = state.lastName,
                            phone = state.phone,
                            email = state.email,
                        )
                    )
                ),
            )
        } else {
            // A click while the form is incomplete leaves the state unchanged and starts no
            // effect.
            create(state, emptySet())
        }
    }
}
