/*
 * Declares the types of a two-step phone change. State holds the typed number beside the number it
 * started from, the current step, and the typed code with its field state. Msg covers typing,
 * saving, closing, resending and the results of the two calls. Each effect wraps one function on
 * Deps: one is given the number to change to, the other the number together with the typed code.
 */
package com.privovik.squire.screens.account.edit_phone

import com.privovik.alerts.AlertShower
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squireui.inputs.VerificationCodeTextfield
import javax.inject.Inject
import navigation.Navigator

/**
 * A new phone number for the customer: the number is sent, a code comes back by SMS, and the
 * entered code confirms the change.
 */
object EditPhone {

    data class State(
        val phone: String,
        val initialPhone: String,
        val isLoading: Boolean,
        val closeEvent: Event<ParcelableUnit>?,
        val step: Step = Step.PHONE_INPUT,
        val authCode: String = "",
        val verificationState: VerificationCodeTextfield.State = VerificationCodeTextfield.State.Idle,
    ) {
        /**
         * The default step is PHONE_INPUT, so a State built without a step starts at number entry.
         */
        enum class Step { PHONE_INPUT, VERIFY_CODE }
    }

    sealed class Msg {
        data object Save : Msg()
        data object Close : Msg()
        data object ResendAuthCode : Msg()
        data class UpdatePhone(val phone: String) : Msg()
        data class DidEnterAuthCode(val authCode: String) : Msg()
        data class ChangePhoneResult(val result: Try<Unit>) : Msg()
        /**
         * Try<*> leaves the value's type open, so a handler can tell success from failure without
         * reading the value.
         */
        data class VerifyPhoneResult(val result: Try<*>) : Msg()
    }

    class Deps @Inject constructor(
        val currentCustomer: CurrentCustomerV3Repository,
        val customers: CustomersRepository,
        val users: UsersRepository,
        val navigator: Navigator,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    object Effects {
        data class ChangePhone(val phone: String) : Effekt<Deps, Msg> by Effekt.single({ deps -> deps.ChangePhoneEffect(phone) })

        data class VerifyPhoneWithAuthCode(val phone: String, val authCode: String) : Effekt<Deps, Msg> by Effekt.single({ deps ->
            deps.VerifyPhoneWithAuthCodeEffect(phone, authCode)
        })
    }
}
