/*
 * Defines the types for the first sign-up step: injected Deps, a parcelable State of email,
 * password and requirements, the user messages, and a single Output that hands the credentials to
 * the parent. NotifyParent calls the ParentListener and returns null, so no message follows it.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1

import android.os.Parcelable
import android.os.SystemClock
import com.privovik.common.auth.password_requirements.PasswordRequirement
import com.privovik.mvu.v2.CanBeThrottledByTimestamp
import com.privovik.mvu.v2.Effekt
import javax.inject.Inject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * First sign-up step: email and password, checked against the password requirements.
 */
object SignUpStep1 {

    class Deps @Inject constructor(
        val router: Navigator,
        val parentListener: ParentListener,
    )

    /**
     * requirements has no default, so each State has to be given the list it checks against.
     */
    @Parcelize
    data class State(
        val email: String = "",
        val password: String = "",
        val requirements: List<PasswordRequirement>,
    ) : Parcelable {
        /**
         * Recomputed from the current password on each read and so not parcelled; each read
         * returns a new list. For example, with requirements A and B and a password that meets
         * only A, it holds just B.
         */
        @IgnoredOnParcel
        val unmetRequirements: ArrayList<PasswordRequirement>
            get() = ArrayList(requirements.filterNot { it.isSatisfiedBy(password) })
    }

    sealed class Msg {
        data class Close @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class Continue @JvmOverloads constructor(override val timestamp: Long = SystemClock.elapsedRealtime()) : Msg(), CanBeThrottledByTimestamp
        data class SetEmail(val email: String) : Msg()
        data class SetPassword(val password: String) : Msg()
    }

    sealed class Output {
        data class ContinueClicked(val email: String, val password: String) : Output()
    }

    interface ParentListener {
        fun onSignUpStep1Output(output: Output)
    }

    object Effects {
        data class NotifyParent(val output: Output) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.parentListener.onSignUpStep1Output(output); null })
    }
}
