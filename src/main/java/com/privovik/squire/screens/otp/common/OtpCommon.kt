/*
 * Drives one contact confirmation shared by the email and phone screens. Args names the
 * ChangeToConfirm and whether a code is sent on start. Deps derives from it the CustomerUpdater,
 * the address and the channel name. The SendCode and VerifyCode effects turn Deps calls into
 * result messages, which move ProcessingState. NotifyParent, optionally with a delay, reports
 * processing, confirmation or decline to the ParentListener.
 */
package com.privovik.squire.screens.otp.common

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.alerts.ThrowableToTextConverter
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.screens.otp.email.EmailCustomerUpdater
import com.privovik.squire.screens.otp.phone.PhoneCustomerUpdater
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import javax.inject.Inject
import kotlinx.coroutines.flow.flowOf
import kotlinx.parcelize.Parcelize

/**
 * Confirms one contact change by a code sent to it; the email and phone screens differ only in
 * the change and in how the code is sent and checked.
 */
object OtpCommon {

    @Parcelize
    data class Args(
        val confirm: ChangeToConfirm,
        val sendCodeOnStart: Boolean,
    ) : Parcelable

    /**
     * Sends a code to the change and checks it.
     */
    interface CustomerUpdater {
        /**
         * Both methods report success or failure as a Try instead of throwing, and the success
         * value is not inspected by type.
         */
        suspend fun sendCode(customerId: String): Try<Any>
        suspend fun verifyCode(code: String): Try<Any>
    }

    class Deps @Inject internal constructor(
        val args: Args,
        val parentListener: ParentListener,
        val customers: CurrentCustomerV3Repository,
        internal val customersApi: CustomersV3Api,
        val alertInputs: AlertShower.Inputs,
    ) {
        /**
         * A new updater is built on every read. Email changes get EmailCustomerUpdater and phone
         * changes get PhoneCustomerUpdater, and both are given the new address.
         */
        val customerUpdater: CustomerUpdater
            get() = when (val change = args.confirm) {
                is ChangeToConfirm.Email -> EmailCustomerUpdater(customersApi, change.email)
                is ChangeToConfirm.Phone -> PhoneCustomerUpdater(customersApi, change.phone)
            }

        /**
         * The address the code goes to: the new email or the new phone number.
         */
        val target: String
            get() = when (val change = args.confirm) {
                is ChangeToConfirm.Email -> change.email
                is ChangeToConfirm.Phone -> change.phone
            }

        /**
         * "email" for email changes and "sms" for phone changes.
         */
        val channel: String
            get() = when (args.confirm) {
                is ChangeToConfirm.Email -> "email"
                is ChangeToConfirm.Phone -> "sms"
            }
    }

    @Parcelize
    data class State(
        val confirm: ChangeToConfirm,
        val processingState: ProcessingState,
    ) : Parcelable {
        /**
         * The two sending states keep the first send and a resend apart, so the screen can tell
         * which one is running.
         */
        enum class ProcessingState { Idle, InitialSentInProgress, ResentInProgress, Processing, Valid, Invalid, Resent }
    }

    sealed class Msg {
        object OnBackClicked : Msg()
        object SendCode : Msg()
        data class SendCodeResult(val result: Try<Any>) : Msg()
        data class VerifyCode(val code: String) : Msg()
        data class VerifyCodeResult(val result: Try<Any>) : Msg()
    }

    sealed class Output {
        data class IsProcessing(val processing: Boolean) : Output()
        data class ChangeConfirmed(val change: ChangeToConfirm) : Output()
        data class ChangeDeclined(val change: ChangeToConfirm) : Output()
    }

    /**
     * Shows the error's own message, or nothing when it has none.
     */
    object ErrorMessage : ThrowableToTextConverter {
        override fun convert(error: Throwable): Text = Text.PlainText(error.message.orEmpty())
    }

    /**
     * As a fun interface it can be bound from a lambda.
     */
    fun interface ParentListener {
        fun handleOutput(output: Output)
    }

    object Effects {
        /**
         * Emits, as a one-item flow, the message that deps.sendCode() returns.
         */
        object SendCode : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.sendCode()) })

        data class VerifyCode(val code: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> flowOf(deps.verifyCode(code)) })

        /**
         * Returns null, so no message follows. The delay, 0 unless given, is passed along with the
         * output to deps.notifyParent.
         */
        data class NotifyParent(val output: Output, val delay: Long = 0L) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps -> deps.notifyParent(delay, output); null })
    }
}
