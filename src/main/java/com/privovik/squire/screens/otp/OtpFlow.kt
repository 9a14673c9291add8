/*
 * Defines the parts of an MVU flow that confirms one or more contact changes by one-time code:
 * injected dependencies, messages, a parcelable state, the outputs sent to a parent, and the
 * confirm screen chosen for each change. The NotifyParent effect passes an Output to the parent
 * listener held in Deps. screenFor picks the phone screen for a Phone change and the email screen
 * for an Email change.
 */
package com.privovik.squire.screens.otp

import android.os.Parcelable
import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.mvu.v2.Effekt
import com.privovik.resources.Text
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.otp.common.OtpCommon
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import com.privovik.squire.screens.otp.data.OtpFlowArgs
import com.privovik.squire.screens.otp.email.data.OtpEmailArgs
import com.privovik.squire.screens.otp.phone.data.OtpPhoneArgs
import com.privovik.squirecutzconnect.R
import kotlinx.parcelize.Parcelize
import navigation.Navigator
import javax.inject.Inject

object OtpFlow {

    class Effects {
        /**
         * The lambda calls the parent listener at once and returns null instead of a follow-up
         * Msg, so nothing is dispatched back into the loop.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by (Effekt.invoke<Deps, Msg>
            { _, deps -> deps.parentListener.onOutput(output); null })
    }

    class Deps @Inject constructor(
        val args: OtpFlowArgs,
        val router: Navigator,
        val parentListener: ParentListener
    )

    sealed class Msg {
        data class HandleOtpOutput(val output: OtpCommon.Output) : Msg()
        object OnScreenDismissed : Msg()
    }

    /**
     * Parcelable so the state can be saved to a Bundle and restored; the fragment hides the sheet
     * only while enabled is true and dismisses it once finished is true.
     */
    @Parcelize
    data class State(
        val changes: List<ChangeToConfirm>,
        val confirm: ChangeToConfirm,
        val enabled: Boolean,
        val confirmed: List<ChangeToConfirm>,
        val finished: Boolean,
    ) : Parcelable

    sealed class Output {

        data class ChangesNotConfirmed(
            val confirmedChanges: List<ChangeToConfirm>,
            val declinedChanges: List<ChangeToConfirm>,
        ) : Output()

        data class AllChangesConfirmed(val changes: List<ChangeToConfirm>) : Output()
    }

    fun interface ParentListener {
        fun onOutput(output: Output)
    }

    /**
     * isSingle selects the plain title over the "now" variant. Both screens send their first code
     * at once. A change that is neither Phone nor Email throws NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun screenFor(change: ChangeToConfirm, isSingle: Boolean): SquireFragmentScreen<*> {
        // The is-checks smart-cast change, which makes change.phone and change.email readable in
        // each branch.
        return if (change is ChangeToConfirm.Phone) {
            val resource = if (isSingle) R.string.otp_verify_phone_title
            else R.string.otp_verify_phone_now_title
            Screens.Otp.confirmPhone(
                args = OtpPhoneArgs(
                    title = Text.ResText(resource),
                    phone = change.phone,
                    sendCodeInInit = true
                )
            )
        } else if (change is ChangeToConfirm.Email) {
            val resource =
                if (isSingle) R.string.otp_verify_email_title else R.string.otp_verify_email_now_title
            // newUser is always true here, whatever isSingle is.
            Screens.Otp.confirmEmail(
                args = OtpEmailArgs(
                    title = Text.ResText(resource),
                    email = change.email,
                    newUser = true
                )
            )
        } else throw NoWhenBranchMatchedException()
    }
}
