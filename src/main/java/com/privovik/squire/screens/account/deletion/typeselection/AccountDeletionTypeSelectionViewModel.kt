/*
 * Drives a screen where the user picks between disabling and deleting their account, as a reducer
 * that maps each message and the current state to a new state plus effects. The state holds only
 * the chosen type, which is null until the user picks one. Picking a type just records it, and a
 * confirmation reaches the parent only when it matches the recorded type. Back and confirmation
 * talk to the parent through NotifyParent effects, and a parent input can clear the selection.
 */
package com.privovik.squire.screens.account.deletion.typeselection

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Effects
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Effects.NotifyParent
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Input
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection.Output
import javax.inject.Inject

/**
 * The screen starts with no type chosen and with the SubscribeToInputs effect, which lets parent
 * inputs arrive later as HandleInputs messages.
 */
class AccountDeletionTypeSelectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AccountDeletionTypeSelection.Deps,
) : EffektViewModel<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps>(
    create(AccountDeletionTypeSelection.State(null), setOf(Effects.SubscribeToInputs)),
    // A restored screen starts over without a selection and listens to inputs again.
    { create(AccountDeletionTypeSelection.State(null), setOf(Effects.SubscribeToInputs)) },
    element,
    deps,
    savedStateHandle
) {
    companion object {
        /**
         * Each branch returns a whole Upd, so a handler that emits no effect must still supply an
         * empty effect set.
         */
        private val element: (
            AccountDeletionTypeSelection.Msg,
            AccountDeletionTypeSelection.State
        ) -> Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> = { msg, state ->
            when (msg) {
                is AccountDeletionTypeSelection.Msg.HandleInputs -> handle(msg.input)
                is AccountDeletionTypeSelection.Msg.OnBackClicked -> onBackClicked(state)
                is AccountDeletionTypeSelection.Msg.OnDisableTypeSelected -> state.onDisableTypeSelected()
                is AccountDeletionTypeSelection.Msg.OnDeleteTypeSelected -> state.onDeleteTypeSelected()
                is AccountDeletionTypeSelection.Msg.ConfirmTypeSelection -> state.confirmTypeSelection(msg.type)
            }
        }

        // region feature related

        private fun handle(input: Input): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> =
            when (input) {
                is Input.ResetSelection -> resetSelection()
            }

        /**
         * The selection is kept as it is, and closing the screen is left to the parent.
         */
        private fun onBackClicked(
            state: AccountDeletionTypeSelection.State
        ): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> =
            withEffect(
                state = state,
                effect = NotifyParent(
                    output = Output.CloseScreen
                )
            )

        /**
         * Clears the selection without any effect, so the parent gets no notification of the
         * reset.
         */
        private fun resetSelection(): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> {
            return create(AccountDeletionTypeSelection.State(null), emptySet())
        }

        /**
         * The receiver is ignored and the state is replaced outright, so choosing Disable after
         * Delete simply switches the selection.
         */
        private fun AccountDeletionTypeSelection.State.onDisableTypeSelected(): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> {
            return create(AccountDeletionTypeSelection.State(AccountDeletionType.Disable), emptySet())
        }

        /**
         * Like the Disable handler, this overwrites any earlier choice.
         */
        private fun AccountDeletionTypeSelection.State.onDeleteTypeSelected(): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> {
            return create(AccountDeletionTypeSelection.State(AccountDeletionType.Delete), emptySet())
        }

        private fun AccountDeletionTypeSelection.State.confirmTypeSelection(
            type: AccountDeletionType
        ): Upd<AccountDeletionTypeSelection.State, AccountDeletionTypeSelection.Msg, AccountDeletionTypeSelection.Deps> =
            if (this.type == type) {
                // If Delete is selected and Delete is confirmed, the selection is cleared and the
                // parent gets OnAccountDeletionTypeSelected(Delete), so a repeat confirmation
                // finds null and does nothing.
                withEffect(
                    state = AccountDeletionTypeSelection.State(null),
                    effect = NotifyParent(
                        output = Output.OnAccountDeletionTypeSelected(
                            type = type
                        )
                    )
                )
            } else {
                // A mismatch, such as confirming Disable while Delete is selected, or any
                // confirmation while nothing is selected, leaves the state as it is and sends
                // nothing.
                create(this, emptySet())
            }

        // endregion
    }
}
