package com.privovik.squire.screens.auth_flow.flow

import android.os.Parcel
import android.os.Parcelable

import com.privovik.alerts.AlertShower
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.auth_flow.auth_home.AuthHome
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.required_information.RequiredInformation
import com.privovik.squire.screens.auth_flow.sign_in.SignIn
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1
import com.privovik.squire.screens.auth_flow.sign_up_step_2.SignUpStep2

import javax.inject.Inject

import navigation.Navigator

/**
 * Constructor parameter order must match the positional arguments in the factory. Only the val
 * parameters are kept as properties.
 */
object AuthFlow {

    class Deps @Inject constructor(
        val authFlowArgs: AuthFlowArgs,
        val router: Navigator,
        val parentListener: ParentListener,
        alertShowerInputs: AlertShower.Inputs,
        errorDelegate: ErrorDelegate,
        val signInInputs: SignIn.Inputs,
    )

    /**
     * Stateless singleton. It writes one int, and restoring always yields this same instance.
     */
    object State : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                // Consumes the int written by writeToParcel so later reads from the same parcel
                // stay aligned.
                parcel.readInt()
                return State
            }
            override fun newArray(size: Int) = arrayOfNulls<State?>(size)
        }
    }

    sealed class Output {
        data object CancelFLow : Output()
        data object SignOutLocally : Output()
        data class Success(val customerBookingSummary: CustomerBookingSummary) : Output()
    }

    fun interface ParentListener {
        fun handleOutput(output: Output)
    }

    sealed class Msg {
        /**
         * Wraps each child screen's output so the flow can route it by type.
         */
        sealed class ChildOutput : Msg() {
            data class AuthHomeOutput(val output: AuthHome.Output) : ChildOutput()
            data class SignInOutput(val output: SignIn.Output) : ChildOutput()
            data class SignUpStep1Output(val output: SignUpStep1.Output) : ChildOutput()
            data class SignUpStep2Output(val output: SignUpStep2.Output) : ChildOutput()
            data class RequiredInformationOutput(val output: RequiredInformation.Output) : ChildOutput()
        }
    }

    object Effects {
        /**
         * Hands the output to the parent listener held in Deps.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt({ deps -> deps.parentListener.handleOutput(output) })
        /**
         * Forwards the input to the sign-in child through the SignIn.Inputs held in Deps.
         */
        data class SendSignInInput(val input: SignIn.Input) : Effekt<Deps, Msg> by Effekt({ deps -> deps.signInInputs.flow.emit(input) })
    }
}
