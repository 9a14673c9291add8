/*
 * Runs the delete-or-disable confirmation screen as an update loop over a State whose
 * topRightAction moves from Close to Loading, then to Success or back to Close. initialUpd builds
 * the first State from the args type. update maps each Msg and the current phase to a new State
 * plus effects. restore rebuilds effects when the saved State comes back. A click while Close
 * blocks user gestures and starts the action, and the screen stays in Loading until an
 * OnActionResult arrives. Messages that cannot happen in a phase are logged as AssertionException
 * and leave State unchanged, while back and close outside Close are dropped silently.
 */
package com.privovik.squire.screens.account.deletion.action

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Deps
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Effects
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Msg
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.Output
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.State
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction.State.TopRightAction
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import timber.log.Timber as Logger

internal class AccountDeletionActionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = deps.args.initialUpd(),
    restore = { state ->
        when (state.topRightAction) {
            // An idle restored screen needs no effects.
            TopRightAction.Close -> state.create(emptySet())
            // A restored Loading state has no pending result to wait for in this state, so it
            // returns to Close and re-allows the gestures that were blocked when the action
            // started.
            TopRightAction.Loading -> state.withTopRightAction(TopRightAction.Close)
                .withEffect(
                    Effects.NotifyParent(
                        Output.AllowUserGestures
                    )
                )
            // Which result led to Success is not kept in State, so a restored Success always
            // reports the NoInfo output to the parent.
            TopRightAction.Success -> state.withEffect(
                Effects.NotifyParentAboutSuccess(
                    Output.AccountDeletedOutput.MainScreenHasNoInfoAfterAccountDelete
                )
            )
        }
    },
    update = { msg, state ->
        val action = state.topRightAction
        when (msg) {
            is Msg.OnActionClicked -> when (action) {
                TopRightAction.Close -> {
                    // The click moves to Loading and emits the gesture block and PerformAction
                    // together. Because the phase is now Loading, a repeated click falls into the
                    // logging branch below instead of starting the action twice.
                    state.withTopRightAction(TopRightAction.Loading).create(
                        setOf(
                            Effects.NotifyParent(
                                Output.BlockUserGestures
                            ),
                            Effects.PerformAction
                        )
                    )
                }
                TopRightAction.Loading,
                TopRightAction.Success -> {
                    // A click while Loading or Success breaks the one-action-at-a-time rule; it is
                    // logged and ignored.
                    Logger.e(AssertionException("Failed requirement"))
                    state.create(emptySet())
                }
            }
            is Msg.OnActionResult -> when (action) {
                TopRightAction.Close,
                TopRightAction.Success -> {
                    // A result is only expected while Loading; one arriving in Close or Success is
                    // logged and dropped.
                    Logger.e(AssertionException("Failed requirement"))
                    state.create(emptySet())
                }
                // On failure the phase returns to Close so the user can retry, the error is shown
                // through AlertEffects with the alert inputs and error delegate taken from Deps,
                // and gestures are re-allowed.
                TopRightAction.Loading -> when (val actionResult = msg.actionResult) {
                    is Try.Failure -> state.withTopRightAction(TopRightAction.Close).create(
                        setOf(
                            AlertEffects.ShowError(actionResult.error) { d: Deps -> d.alertShowerInputs to d.errorDelegate },
                            Effects.NotifyParent(
                                Output.AllowUserGestures
                            )
                        )
                    )
                    is Try.Success -> {
                        // The success value is cast to MainScreenLoadingResult, so Ready reports
                        // MainScreenIsReadyAfterAccountDelete and NoInfo reports
                        // MainScreenHasNoInfoAfterAccountDelete.
                        val output = when (actionResult.value as Msg.OnActionResult.MainScreenLoadingResult) {
                            Msg.OnActionResult.MainScreenLoadingResult.Ready -> Output.AccountDeletedOutput.MainScreenIsReadyAfterAccountDelete
                            Msg.OnActionResult.MainScreenLoadingResult.NoInfo -> Output.AccountDeletedOutput.MainScreenHasNoInfoAfterAccountDelete
                        }
                        // Success is terminal: later clicks and results are logged, and back or
                        // close are ignored.
                        state.withTopRightAction(TopRightAction.Success).withEffect(Effects.NotifyParentAboutSuccess(output))
                    }
                }
            }
            is Msg.OnBackClicked -> when (action) {
                // Back navigates only while idle; during Loading or Success it is ignored without
                // logging, so the running action cannot be abandoned.
                TopRightAction.Close -> state.withEffect(
                    Effects.NotifyParent(
                        Output.GoBack
                    )
                )
                TopRightAction.Loading,
                TopRightAction.Success -> state.create(emptySet())
            }
            is Msg.OnCloseClicked -> when (action) {
                // Close follows the same rule as back: it closes only while idle and is silently
                // ignored otherwise.
                TopRightAction.Close -> state.withEffect(
                    Effects.NotifyParent(
                        Output.CloseScreen
                    )
                )
                TopRightAction.Loading,
                TopRightAction.Success -> state.create(emptySet())
            }
            is Msg.OnKeepAccountClicked -> when (action) {
                // Keeping the account closes the screen like Close, but a keep click outside Close
                // is treated as unexpected and logged.
                TopRightAction.Close -> state.withEffect(
                    Effects.NotifyParent(
                        Output.CloseScreen
                    )
                )
                TopRightAction.Loading,
                TopRightAction.Success -> {
                    Logger.e(AssertionException("Failed requirement"))
                    state.create(emptySet())
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)

/**
 * Builds the first State from args.type, with no effects. Delete and Disable each get four reasons
 * to keep the account, using drawables and strings numbered 1 to 4 for that type.
 */
private fun AccountDeletionActionArgs.initialUpd(): Upd<State, Msg, Deps> {
    val state = when (type) {
        AccountDeletionType.Delete -> {
            val reasons = listOf(
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_delete_1),
                    title = Text.ResText(R.string.account_action_keep_reason_delete_1_title),
                    description = Text.ResText(R.string.account_action_keep_reason_delete_1_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_delete_2),
                    title = Text.ResText(R.string.account_action_keep_reason_delete_2_title),
                    description = Text.ResText(R.string.account_action_keep_reason_delete_2_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_delete_3),
                    title = Text.ResText(R.string.account_action_keep_reason_delete_3_title),
                    description = Text.ResText(R.string.account_action_keep_reason_delete_3_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_delete_4),
                    title = Text.ResText(R.string.account_action_keep_reason_delete_4_title),
                    description = Text.ResText(R.string.account_action_keep_reason_delete_4_description),
                ),
            )
            // Delete uses the delete title and button text, shares the keep-button text with
            // Disable, and starts in Close.
            State(
                title = Text.ResText(R.string.account_action_delete_title),
                reasons = reasons,
                buttonTitle = Text.ResText(R.string.account_action_delete_button_title),
                keepTitle = Text.ResText(R.string.account_action_keep_button_title),
                topRightAction = TopRightAction.Close,
            )
        }
        AccountDeletionType.Disable -> {
            val reasons = listOf(
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_disable_1),
                    title = Text.ResText(R.string.account_action_keep_reason_disable_1_title),
                    description = Text.ResText(R.string.account_action_keep_reason_disable_1_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_disable_2),
                    title = Text.ResText(R.string.account_action_keep_reason_disable_2_title),
                    description = Text.ResText(R.string.account_action_keep_reason_disable_2_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_disable_3),
                    title = Text.ResText(R.string.account_action_keep_reason_disable_3_title),
                    description = Text.ResText(R.string.account_action_keep_reason_disable_3_description),
                ),
                State.ReasonToKeep(
                    image = Image.ResImage(R.drawable.ic_account_deletion_action_keep_reason_disable_4),
                    title = Text.ResText(R.string.account_action_keep_reason_disable_4_title),
                    description = Text.ResText(R.string.account_action_keep_reason_disable_4_description),
                ),
            )
            // Disable mirrors the Delete state with disable resources, so the same update rules
            // apply to both types.
            State(
                title = Text.ResText(R.string.account_action_disable_title),
                reasons = reasons,
                buttonTitle = Text.ResText(R.string.account_action_disable_button_title),
                keepTitle = Text.ResText(R.string.account_action_keep_button_title),
                topRightAction = TopRightAction.Close,
            )
        }
    }
    // No effects run at start; the first effect comes from a user message.
    return state.create(emptySet())
}
