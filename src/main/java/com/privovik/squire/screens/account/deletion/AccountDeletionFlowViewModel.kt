/*
 * Runs the deletion flow as an update function over State. The flow starts hideable, with no type
 * and not closing, and a NewRoot effect shows type selection. Child screens report through the two
 * ParentListener methods, and their outputs are wrapped as messages. Selecting a type records it
 * and pushes the action screen; GoBack clears the type and returns to type selection. Close
 * outputs, dismissal and the two account-deleted outputs end the flow, notify the parent or
 * restart the app.
 */
package com.privovik.squire.screens.account.deletion

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Deps
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Effects
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Msg
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.Output
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow.State
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection
import javax.inject.Inject

class AccountDeletionFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<State, Msg, Deps>(
    create(
        State(
            isHideable = true,
            typeSelected = null,
            closeScreen = false,
        ),
        setOf(
            NavigationEffects.NewRoot(
                screen = Screens.Account.DisableOrDelete.typeSelection(),
            ) { dependencies: Deps -> dependencies.router }
        )
    ),
    { create(it, emptySet()) },
    { msg: Msg, state: State ->
        when (msg) {
            is Msg.CloseScreen -> AccountDeletionFlow.closeScreen(state)
            is Msg.OnScreenDismissed -> withEffect(
                state,
                Effects.NotifyParent(Output.ScreenClosed)
            )
            is Msg.TypeSelectionOutput -> when (val output = msg.output) {
                is AccountDeletionTypeSelection.Output.CloseScreen -> AccountDeletionFlow.closeScreen(state)
                is AccountDeletionTypeSelection.Output.OnAccountDeletionTypeSelected -> when {
                    // These two guards let only the first selection navigate. For example, two
                    // selections arriving back to back push the action screen once, and a
                    // selection that arrives while closing pushes nothing.
                    state.closeScreen -> create(state, emptySet()) // ignore, closing already
                    state.typeSelected != null -> create(state, emptySet()) // ignore, selected already.
                    else -> withEffect(
                        state.copy(typeSelected = output.type),
                        NavigationEffects.NavigateTo(
                            screen = Screens.Account.DisableOrDelete.action(
                                AccountDeletionActionArgs(output.type)
                            ),
                        ) { dependencies: Deps -> dependencies.router }
                    )
                }
            }
            is Msg.ActionOutput -> when {
                // Once typeSelected is null, for example after GoBack, any further action outputs
                // are dropped with no effects.
                state.typeSelected == null -> create(state, emptySet())
                else -> when (msg.output) {
                    is AccountDeletionAction.Output.GoBack -> when {
                        // GoBack sets isHideable back to true in case BlockUserGestures left it
                        // false and clears typeSelected, so render shrinks the sheet to
                        // wrap-content. It also tells type selection to reset and pops the action
                        // screen with Exit.
                        state.closeScreen -> create(state, emptySet()) // ignore, closing already
                        else -> create(
                            state.copy(isHideable = true, typeSelected = null),
                            setOf(
                                Effects.SendTypeSelectionInput(
                                    AccountDeletionTypeSelection.Input.ResetSelection
                                ),
                                NavigationEffects.Exit { dependencies: Deps -> dependencies.router }
                            )
                        )
                    }
                    is AccountDeletionAction.Output.CloseScreen -> AccountDeletionFlow.closeScreen(state)
                    // The closeScreen result gets one more effect: a NotifyParent carrying
                    // NavigateToHome together with 300L.
                    AccountDeletionAction.Output.AccountDeletedOutput.MainScreenIsReadyAfterAccountDelete ->
                        AccountDeletionFlow.closeScreen(state).plusEffects(
                            setOf(Effects.NotifyParent(Output.NavigateToHome, 300L))
                        )
                    // State is left unchanged, and the only effect is RestartTheApp.
                    AccountDeletionAction.Output.AccountDeletedOutput.MainScreenHasNoInfoAfterAccountDelete ->
                        withEffect(
                            state,
                            Effects.RestartTheApp
                        )
                    is AccountDeletionAction.Output.BlockUserGestures -> create(state.copy(isHideable = false), emptySet())
                    is AccountDeletionAction.Output.AllowUserGestures -> create(state.copy(isHideable = true), emptySet())
                }
            }
        }
    },
    deps,
    savedStateHandle,
), AccountDeletionTypeSelection.ParentListener, AccountDeletionAction.ParentListener {

    // The type selection screen reaches the view model through its ParentListener binding, and
    // each output is queued as a message so that update handles it like any other input.
    override fun onTypeSelectionOutput(output: AccountDeletionTypeSelection.Output) {
        dispatch(Msg.TypeSelectionOutput(output))
    }

    // The action screen's outputs follow the same path, and the typeSelected check in update
    // discards them once no type is selected.
    override fun onActionOutput(output: AccountDeletionAction.Output) {
        dispatch(Msg.ActionOutput(output))
    }
}
