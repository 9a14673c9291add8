/*
 * Runs the edit screen as an update loop in which each Msg and the current State yield a new State
 * plus a set of effects. Two copies of the contact information are kept: the original one, holding
 * what is confirmed, and the edited one, holding what the user typed. processingState decides
 * which results are accepted: OTP flow output only in PhoneOrEmailProcessing, and name results
 * only in NameProcessing. Any other result leaves the state unchanged. Sending the changes is left
 * to EditYourInfo.submitChanges, and a successful outcome ends in Completed.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Lce
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Deps
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Effects.ChangedDataNotificationEffect
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Effects.NotifyParent
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Effects.SubscribeToInputs
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Msg
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.Output
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.State
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo.State.ProcessingState
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.ContactInformation
import com.privovik.squire.screens.otp.OtpFlow
import javax.inject.Inject

/**
 * SubscribeToInputs is requested both in the initial update and on restore.
 */
class EditYourInfoViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: Deps
) : EffektViewModel<State, Msg, Deps>(
  init = createInitialUpd(deps.args.customer),
  restore = { state: State ->
    create(state, setOf(SubscribeToInputs))
  },
  update = { msg: Msg, state: State -> update(msg, state) },
  dependencies = deps,
  savedStateHandle = savedStateHandle,
) {

  companion object {

    private fun createInitialUpd(customer: Customer): Upd<State, Msg, Deps> {
      // The original and edited copies start equal, so nothing counts as changed until the user
      // edits a field.
      val initialContactInformationState = ContactInformation.initialState(customer)
      val initialState = State(
        customer = customer,
        originalContactInformation = initialContactInformationState,
        contactInformation = initialContactInformationState,
        processingState = ProcessingState.Idle
      )
      return create(initialState, setOf(SubscribeToInputs))
    }

    /**
     * Pure function of msg and state; all side work is expressed as returned effects.
     */
    private fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
      is Msg.OnConfirmClicked ->
        if (state.processingState != ProcessingState.Idle) {
          create(state, emptySet())
        } else if (!state.canConfirm) {
          create(state, emptySet())
        } else {
          EditYourInfo.submitChanges(state)
        }

      is Msg.OnContactInformationPropertyChanged -> create(
        state.copy(contactInformation = ContactInformation.update(state.contactInformation, msg.msg)),
        emptySet()
      )

      is Msg.HandleOtpFlowOutput ->
        if (state.processingState != ProcessingState.PhoneOrEmailProcessing) {
          // OTP output that arrives outside PhoneOrEmailProcessing leaves the state as it is and
          // starts no effects.
          create(state, emptySet())
        } else {
          // When only some changes are confirmed, those changes are applied to both copies and the
          // state returns to Idle, so the user can edit and confirm again.
          when (val output = msg.output) {
            is OtpFlow.Output.AllChangesConfirmed -> {
              // Confirmed changes go into both copies, so they become the new baseline. For
              // example, if only the email was edited and then confirmed, both copies match and
              // the screen completes; if another field the OTP changes do not cover still differs,
              // submitChanges sends it.
              val originalContactInformation =
                EditYourInfo.applyOtpChanges(state.originalContactInformation, output.changes)
              val contactInformation = EditYourInfo.applyOtpChanges(state.contactInformation, output.changes)
              val updatedState = state.copy(
                originalContactInformation = originalContactInformation,
                contactInformation = contactInformation
              )
              // Nothing is left to submit once the edited data matches the confirmed data
              if (contactInformation == originalContactInformation) {
                withEffect(
                  updatedState.copy(processingState = ProcessingState.Completed),
                  ChangedDataNotificationEffect(contactInformation)
                )
              } else {
                EditYourInfo.submitChanges(updatedState)
              }
            }

            is OtpFlow.Output.ChangesNotConfirmed -> create(
              state.copy(
                originalContactInformation = EditYourInfo.applyOtpChanges(
                  state.originalContactInformation,
                  output.confirmedChanges
                ),
                contactInformation = EditYourInfo.applyOtpChanges(state.contactInformation, output.confirmedChanges),
                processingState = ProcessingState.Idle
              ),
              emptySet()
            )
          }
        }

      is Msg.UpdateNameResult ->
        if (state.processingState != ProcessingState.NameProcessing) {
          // A name result that arrives outside NameProcessing is dropped without effects.
          create(state, emptySet())
        } else {
          when (val result = msg.result) {
            is Try.Success -> {
              // The parent receives the customer returned by the save, and the notification
              // carries the edited contact information.
              val customer = result.value
              create(
                state.copy(processingState = ProcessingState.Completed),
                setOf(
                  NotifyParent(Output.CustomerUpdate(Lce.content(customer))),
                  ChangedDataNotificationEffect(state.contactInformation)
                )
              )
            }

            is Try.Failure -> {
              // On failure the state returns to Idle with the user's edits kept, an error alert is
              // shown, and the parent receives the error.
              val error = result.error
              create(
                state.copy(processingState = ProcessingState.Idle),
                setOf(
                  AlertEffects.ShowError(error) { d: Deps -> d.alertShowerInputs to d.errorDelegate },
                  NotifyParent(Output.CustomerUpdate(Lce.error(error)))
                )
              )
            }
          }
        }
    }
  }
}
