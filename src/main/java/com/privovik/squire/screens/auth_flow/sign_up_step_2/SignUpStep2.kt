/*
 * Defines the types for the second sign-up step, whose State carries the step-1 email and password
 * along with the name and phone fields. SignUp sends all five values to signInV3Repository.signUp
 * and returns the Try result as one SignUpResult message. NotifyParent passes AccountCreated to
 * the listener. SendAuthManagerOnKyc hands a token and a migration Customer to authManager.onKyc.
 * Two Customer types appear: the features one goes in the Output, and the migration one, aliased
 * MigrationCustomer, goes to the auth manager.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.sign_in.SignInV3Repository
import com.privovik.squire.data.features.sign_in.SignUpInfo
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.Signup2ErrorDelegate
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize
import navigation.Navigator
import com.privovik.squire.data.migration.Customer as MigrationCustomer

/**
 * Second sign-up step: name and phone, then the account is created with the step-1 credentials.
 */
object SignUpStep2 {

    /**
     * Built by the Deps factory in the same package, whose lookup order follows this parameter
     * list.
     */
    class Deps @Inject constructor(
        val args: SignUpStep2Args,
        val router: Navigator,
        val parentListener: ParentListener,
        val signInV3Repository: SignInV3Repository,
        val authManager: AuthManager,
        val alertInputs: AlertShower.Inputs,
        val errorDelegate: Signup2ErrorDelegate,
    )

    /**
     * initialPhone is kept apart from phone, which holds the current input; processingContinue
     * marks a sign-up request as in flight.
     */
    @Parcelize
    data class State(
        val signUpStep1Info: SignUpStep2Args.SignUpStep1Info,
        val firstName: String = "",
        val lastName: String = "",
        val phone: String = "",
        val initialPhone: String = "",
        val processingContinue: Boolean = false,
    ) : Parcelable

    sealed class Msg {
        data class Close @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class Continue @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class SetFirstName(val firstName: String) : Msg()
        data class SetLastName(val lastName: String) : Msg()
        data class SetPhone(val phone: String, val countryCode: String) : Msg()
        /**
         * The outcome comes back wrapped in Try, so a failed sign-up arrives as a message rather
         * than a thrown exception.
         */
        data class SignUpResult(val result: Try<SignUpInfo>) : Msg()
    }

    sealed class Output {
        data class AccountCreated(val customer: Customer) : Output()
    }

    interface ParentListener {
        fun onSignUpStep2Output(output: Output)
    }

    object Effects {
        /**
         * Captures the whole State when the effect is created, so later edits do not change a
         * request already under way. Arguments go in the order email, password, first name, last
         * name, phone.
         */
        data class SignUp(val state: State) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            flowOf(
                Msg.SignUpResult(
                    deps.signInV3Repository.signUp(
                        state.signUpStep1Info.email,
                        state.signUpStep1Info.password,
                        state.firstName,
                        state.lastName,
                        state.phone,
                    )
                )
            )
        })

        /**
         * Returns null, so reporting to the parent produces no follow-up message.
         */
        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.parentListener.onSignUpStep2Output(output); null })

        // The new account is not signed in until its phone is verified.
        data class SendAuthManagerOnKyc(val token: String, val kycCustomer: MigrationCustomer) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.authManager.onKyc(token, kycCustomer); null })
    }
}
