/*
 * Drives the sign in and sign up screens as one flow in an update loop: init picks the first
 * screen, update turns each child screen's Output message into effects, and restore resumes
 * without effects. State holds no data and every branch returns it unchanged, so each decision
 * rests on the incoming message alone. Each navigation effect carries a small object that pulls
 * deps.router out of Deps, while Effects reach the parent through parentListener or feed the sign
 * in screen through signInInputs. A sign up runs auth home, step 1, step 2, then sign in in
 * phone-check mode, and a sign in Success becomes Output.Success for the parent.
 */
package com.privovik.squire.screens.auth_flow.flow

import android.os.Parcel
import android.os.Parcelable

import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation
import com.privovik.squire.screens.auth_flow.sign_in.SignIn
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args

import javax.inject.Inject

import navigation.Navigator

object AuthFlow {

    /**
     * Filled by the Toothpick factory in this parameter order. router is what every navigation
     * resolver object returns, parentListener receives each Output, and signInInputs carries data
     * back into the sign in screen.
     */
    class Deps @Inject constructor(
        val authFlowArgs: AuthFlowArgs,
        val router: Navigator,
        val parentListener: ParentListener,
        alertShowerInputs: AlertShower.Inputs,
        errorDelegate: ErrorDelegate,
        val signInInputs: SignIn.Inputs,
    )

    /**
     * Carries no data: it is a single object and update hands back whatever state it receives, so
     * parcelling only has to round-trip the singleton.
     */
    object State : Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Writes one marker int so that createFromParcel has exactly one value to read back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Consumes the marker int written by writeToParcel, keeping reads and writes
                // paired, then returns the one State object whatever the value read.
                parcel.readInt()
                return State
            }
            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }
    }

    /**
     * What the flow reports to its parent through NotifyParent; a cancelled phone check sends both
     * SignOutLocally and CancelFLow as separate effects.
     */
    sealed class Output {
        data object CancelFLow : Output()
        data object SignOutLocally : Output()
        data class Success(val customerBookingSummary: CustomerBookingSummary) : Output()
    }

    /**
     * A fun interface, so the parent can be bound as a lambda that receives each Output.
     */
    fun interface ParentListener {
        fun handleOutput(output: Output)
    }

    /**
     * Every message is a child screen's Output wrapped per screen, so the when in update must
     * cover each child type and each of its outputs.
     */
    sealed class Msg {
        sealed class ChildOutput : Msg() {
            data class AuthHomeOutput(val output: AuthHome.Output) : ChildOutput()
            data class SignInOutput(val output: SignIn.Output) : ChildOutput()
            data class SignUpStep1Output(val output: SignUpStep1.Output) : ChildOutput()
            data class SignUpStep2Output(val output: SignUpStep2.Output) : ChildOutput()
            data class RequiredInformationOutput(val output: RequiredInformation.Output) : ChildOutput()
        }
    }

    /**
     * Each effect is a data class delegating to Effekt.invoke; its lambda runs one action on Deps
     * and returns null rather than a follow-up Msg.
     */
    object Effects {
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.parentListener.handleOutput(output); null })
        /**
         * Pushes input onto signInInputs, the path by which data gathered on another screen, such
         * as required information, reaches the sign in screen.
         */
        data class SendSignInInput(val input: SignIn.Input) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.signInInputs.emit(input); null })
    }

    /**
     * A Kyc customer starts on sign in; everyone else chooses on the auth home.
     */
    fun init(args: AuthFlowArgs): Upd<State, Msg, Deps> = when (args) {
        is AuthFlowArgs.Default -> withEffect(State, NavigationEffects.NewRoot(Screens.Auth.authHome(), AuthFlowInit1))
        is AuthFlowArgs.Kyc -> withEffect(State, NavigationEffects.NewRoot(Screens.Auth.signIn(args.signInArgs), AuthFlowInit2))
    }

    /**
     * Returns the saved state with an empty effect set, so unlike init no NewRoot navigation is
     * issued on restore.
     */
    fun restore(state: State): Upd<State, Msg, Deps> = create(state, emptySet())

    /**
     * Maps each child output to one effect or a set of effects while passing state through
     * unchanged; every NavigateTo or Exit gets its own resolver object from this package. For
     * example, SignUpStep1 ContinueClicked with an email and password opens sign up step 2 with
     * both wrapped in SignUpStep1Info.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.ChildOutput.AuthHomeOutput -> when (val output = msg.output) {
            is AuthHome.Output.SignInClicked ->
                withEffect(state, NavigationEffects.NavigateTo(Screens.Auth.signIn(SignInArgs.SignedOut), false, AuthFlowHandleAuthHomeOutput1))
            is AuthHome.Output.SignUpClicked ->
                withEffect(state, NavigationEffects.NavigateTo(Screens.Auth.signUpStep1(), false, AuthFlowHandleAuthHomeOutput2))
            is AuthHome.Output.AccountIsDisabled ->
                withEffect(state, NavigationEffects.NavigateTo(Screens.Account.accountDisabled(output.disabledCustomer), false, AuthFlowHandleAuthHomeOutput3))
            is AuthHome.Output.SignedInWithGoogle ->
                withEffect(state, Effects.NotifyParent(Output.Success(output.customerBookingSummary)))
        }
        is Msg.ChildOutput.SignInOutput -> when (val output = msg.output) {
            is SignIn.Output.Success ->
                withEffect(state, Effects.NotifyParent(Output.Success(output.customerBookingSummary)))
            is SignIn.Output.AccountIsDisabled ->
                withEffect(state, NavigationEffects.NavigateTo(Screens.Account.accountDisabled(output.disabledCustomer), false, AuthFlowHandleSignInOutput1))
            is SignIn.Output.RequiredInformationMissing ->
                withEffect(state, NavigationEffects.NavigateTo(Screens.Auth.requiredInformation(output.args), false, AuthFlowHandleSignInOutput2))
            // Leaving the phone check of a new account drops the half-made sign in.
            is SignIn.Output.CancelFlow ->
                create(state, setOf(Effects.NotifyParent(Output.SignOutLocally), Effects.NotifyParent(Output.CancelFLow)))
        }
        is Msg.ChildOutput.SignUpStep1Output -> when (val output = msg.output) {
            is SignUpStep1.Output.ContinueClicked -> withEffect(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Auth.signUpStep2(SignUpStep2Args(SignUpStep2Args.SignUpStep1Info(output.email, output.password))),
                    false,
                    AuthFlowHandleSignUpStep1Output1,
                ),
            )
        }
        // The new account signs in by confirming its phone.
        is Msg.ChildOutput.SignUpStep2Output -> when (val output = msg.output) {
            is SignUpStep2.Output.AccountCreated -> withEffect(
                state,
                NavigationEffects.NavigateTo(
                    Screens.Auth.signIn(SignInArgs.Kyc(output.customer, SignInArgs.Kyc.KycType.SIGNUP_VERIFY_PHONE)),
                    false,
                    AuthFlowHandleSignUpStep2Output1,
                ),
            )
        }
        is Msg.ChildOutput.RequiredInformationOutput -> when (val output = msg.output) {
            is RequiredInformation.Output.InformationProvided -> {
                // Only firstName, lastName, phone and email of the provided information are
                // forwarded to sign in.
                val info = output.requiredInformation
                // Closes the required information screen and sends its data to sign in as two
                // effects in one set; since effects are data classes, two with equal fields would
                // collapse into one set entry, which these two different types cannot.
                create(
                    state,
                    setOf(
                        NavigationEffects.Exit(AuthFlowHandleRequiredInformationOutput1),
                        Effects.SendSignInInput(SignIn.Input.RequiredInformationUpdated(info.firstName, info.lastName, info.phone, info.email)),
                    ),
                )
            }
            is RequiredInformation.Output.Closed ->
                withEffect(state, NavigationEffects.Exit(AuthFlowHandleRequiredInformationOutput2))
        }
    }
}
