/*
 * The edit sheet keeps the original contact data next to the edited copy; submitChanges validates
 * the edited copy and either marks the errors, opens the OTP flow for a changed phone or email, or
 * saves the name. OTP results come back through Inputs, fed by the confirm flow, and
 * applyOtpChanges folds the confirmed values into the contact data. Name saves go through the
 * customers repository and end in an UpdateNameResult message, while the parent hears of the new
 * customer through CustomerUpdate.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import android.os.Parcelable
import android.util.Patterns
import com.privovik.alerts.AlertShower
import com.privovik.alerts.data.AlertType
import com.privovik.common.parsePhone
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Lce
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation
import com.privovik.squire.screens.otp.OtpFlow
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import com.privovik.squire.screens.otp.data.OtpFlowArgs
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import sh.Navigator

/**
 * Edit your information (from the confirm screen): the contact fields are checked, a changed phone
 * or email is confirmed by one-time codes (OtpFlow, whose outputs come back as inputs), a changed
 * name is saved on the customer.
 */
object EditYourInfo {

    /**
     * The inputs here are the same instance the confirm flow emits OTP results into.
     */
    class Deps @Inject constructor(
        val args: EditYourInfoArgs,
        val router: Navigator,
        val parentListener: ParentListener,
        val inputs: Inputs,
        val customersRepository: CustomersRepository,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    /**
     * Implemented by the confirm flow's view model, which wraps each output as a confirm input.
     */
    interface ParentListener {
        fun onEditYourInfoOutput(output: Output)
    }

    sealed class Output {
        /**
         * The customer being saved, as loading, content or error.
         */
        data class CustomerUpdate(val customer: Lce<Customer>) : Output()
    }

    /** The OTP flow's outputs, handed on by the flow that hosts both sheets. */
    class Inputs(val flow: MutableSharedFlow<OtpFlow.Output> = MutableSharedFlow(extraBufferCapacity = 1))

    /**
     * Parcelable, so the edit survives process death together with the original values it is
     * compared against.
     */
    @Parcelize
    data class State(
        val customer: Customer,
        val originalContactInformation: ContactInformation.State,
        val contactInformation: ContactInformation.State,
        val processingState: ProcessingState,
    ) : Parcelable {
        /**
         * submitChanges sets NameProcessing for a name-only save and PhoneOrEmailProcessing when
         * the OTP flow is opened.
         */
        enum class ProcessingState { Idle, NameProcessing, PhoneOrEmailProcessing, Completed }

        /** Something changed and no field is left empty. */
        val canConfirm: Boolean
            get() = contactInformation != originalContactInformation && contactInformation.run {
                // For example, changing only the last name with all four fields filled gives true,
                // while clearing the email, even as the only change, gives false.
                listOf(firstName, lastName, phone, email).none { it.isNullOrBlank() }
            }
    }

    sealed class Msg {
        /**
         * Starts submitChanges.
         */
        data object OnConfirmClicked : Msg()
        data class OnContactInformationPropertyChanged(val msg: ContactInformation.Msg) : Msg()
        /**
         * An OTP result that arrived through Inputs.
         */
        data class HandleOtpFlowOutput(val output: OtpFlow.Output) : Msg()
        /**
         * The outcome of the name update from the repository.
         */
        data class UpdateNameResult(val result: com.privovik.common.trymonad.Try<Customer>) : Msg()
    }

    object Effects {
        /**
         * Keeps collecting OTP results for as long as the sheet runs; results emitted while
         * nothing collects are lost.
         */
        data object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps: Deps ->
            deps.inputs.flow.map { Msg.HandleOtpFlowOutput(it) }
        })

        /**
         * Sends only the name part of the contact data, under the customer's id.
         */
        data class UpdateName(val customerId: String, val info: ContactInformation.State) : Effekt<Deps, Msg> by Effekt.single({ deps: Deps ->
            Msg.UpdateNameResult(deps.customersRepository.updateName(customerId, info.name))
        })

        /**
         * Hands an output to the confirm flow's view model.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.parentListener.onEditYourInfoOutput(output)
        })

        /** Tells the user the information was saved. */
        data class ChangedDataNotificationEffect(val info: ContactInformation.State) : Effekt<Deps, Msg> by Effekt.idle({ deps: Deps ->
            deps.alertShowerInputs.emit(AlertShower.Input.ShowAlert(Text.ResText(R.string.edit_your_info_saved), AlertType.Success))
        })
    }

    /**
     * A wrong phone or email is marked and nothing is sent; a changed phone or email goes to the
     * OTP flow first, otherwise the name is saved.
     */
    fun submitChanges(state: State): Upd<State, Msg, Deps> {
        // Both checks run on every submit, so an earlier error flag is recalculated rather than
        // kept.
        val info = state.contactInformation
        val original = state.originalContactInformation
        val phoneError = parsePhone(info.phone) == null
        // A null email becomes an empty string, which fails the pattern and is marked as an error.
        val emailError = !Patterns.EMAIL_ADDRESS.matcher(info.email.orEmpty()).matches()
        // Any invalid field stops the submit with no effect at all, so nothing is sent.
        if (phoneError || emailError) {
            // Both flags are written together, so a field that is now valid has its flag cleared.
            return create(state.copy(contactInformation = info.copy(phoneError = phoneError, emailError = emailError)), emptySet())
        }
        // Only fields that differ from the original are confirmed; for example, a new phone with
        // the same email gives a single Phone change, and the phone change always comes first.
        val changes = listOfNotNull(
            info.phone?.takeIf { it != original.phone }?.let { ChangeToConfirm.Phone(it) },
            info.email?.takeIf { it != original.email }?.let { ChangeToConfirm.Email(it) },
        )
        // With even one changed phone or email, the name is not saved on this pass and the OTP
        // flow opens first.
        return if (changes.isNotEmpty()) {
            withEffect(
                state.copy(processingState = State.ProcessingState.PhoneOrEmailProcessing),
                NavigationEffects.NavigateTo(Screens.Otp.flow(OtpFlowArgs(changes)), false) { d: Deps -> d.router }
            )
        } else {
            // Neither phone nor email changed, so the name is saved straight away under the
            // customer's id.
            withEffect(state.copy(processingState = State.ProcessingState.NameProcessing), Effects.UpdateName(state.customer.id, info))
        }
    }

    /** The confirmed phone and email become the contact data. */
    fun applyOtpChanges(info: ContactInformation.State, changes: List<ChangeToConfirm>): ContactInformation.State =
        changes.fold(info) { acc, change ->
            when (change) {
                is ChangeToConfirm.Phone -> acc.copy(phone = change.phone, phoneError = false)
                is ChangeToConfirm.Email -> acc.copy(email = change.email, emailError = false)
            }
        }
}
