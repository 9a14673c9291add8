/*
 * Declares the parts of an MVU screen for the account action step: the rendered State, the Msg
 * values it reacts to, the Output it sends upward through ParentListener, and the effects that use
 * Deps. PerformAction reads the deletion type from the args, calls the customers API with the
 * current customer id and turns the outcome into OnActionResult. The two NotifyParent effects pass
 * Outputs to the parent listener. Inputs is a shared flow for reports from the root flow, and
 * create pairs a state with the effects to run next.
 */
package com.privovik.squire.screens.account.deletion.action

import android.os.Parcelable
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.alerts.AlertShower
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

/**
 * The second step: the reasons to keep the account, and the button that disables or deletes it.
 * Once it is done the customer is signed out.
 */
object AccountDeletionAction {

    /**
     * Parcelable, as are the nested reasons, so the whole state can be written to a Bundle.
     */
    @Parcelize
    data class State(
        val title: Text,
        val reasons: List<ReasonToKeep>,
        val buttonTitle: Text,
        val keepTitle: Text,
        val topRightAction: TopRightAction,
    ) : Parcelable {
        enum class TopRightAction { Close, Loading, Success }

        @Parcelize
        data class ReasonToKeep(val image: Image, val title: Text, val description: Text) : Parcelable

        /**
         * Returns a copy with only the top right action changed; for example, switching Close to
         * Loading keeps the title, reasons and button texts as they were.
         */
        fun withTopRightAction(topRightAction: TopRightAction) = copy(topRightAction = topRightAction)
    }

    sealed class Msg {
        data object OnActionClicked : Msg()
        data object OnBackClicked : Msg()
        data object OnCloseClicked : Msg()
        data object OnKeepAccountClicked : Msg()
        /**
         * Success carries Ready or NoInfo and failure carries the error; PerformAction only ever
         * builds Ready on success.
         */
        data class OnActionResult(val actionResult: Try<MainScreenLoadingResult>) : Msg() {
            enum class MainScreenLoadingResult { Ready, NoInfo }
        }
    }

    sealed class Output {
        data object GoBack : Output()
        data object CloseScreen : Output()
        data object BlockUserGestures : Output()
        data object AllowUserGestures : Output()
        /**
         * Grouped so that NotifyParentAboutSuccess can accept only the two after-deletion outcomes
         * rather than any Output.
         */
        sealed class AccountDeletedOutput : Output() {
            data object MainScreenIsReadyAfterAccountDelete : AccountDeletedOutput()
            data object MainScreenHasNoInfoAfterAccountDelete : AccountDeletedOutput()
        }
    }

    /** What the root flow reports after an account deletion: whether the main screen loaded. */
    sealed class Input {
        data object MainScreenLoadSuccessfully : Input()
        data object MainScreenLoadFailed : Input()
    }

    /**
     * Delegates to a MutableSharedFlow() with no replay and no buffer, so emit waits for current
     * collectors, and a value emitted while nothing collects is dropped.
     */
    class Inputs : kotlinx.coroutines.flow.MutableSharedFlow<Input> by kotlinx.coroutines.flow.MutableSharedFlow()

    interface ParentListener {
        fun onActionOutput(output: Output)
    }

    class Deps @Inject constructor(
        val args: AccountDeletionActionArgs,
        val parentListener: ParentListener,
        val customersApi: CustomersV3Api,
        val currentCustomerRepository: CurrentCustomerV3Repository,
        val authManager: AuthManager,
        val alertShowerInputs: AlertShower.Inputs,
        val errorDelegate: ErrorDelegate,
    )

    object Effects {
        /**
         * Hands any Output to the parent listener; the lambda builds no Msg, so nothing comes back
         * into the screen from it.
         */
        data class NotifyParent(val output: Output) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.parentListener.onActionOutput(output)
        })

        /** The parent hears the outcome once the account is gone. */
        data class NotifyParentAboutSuccess(val output: Output.AccountDeletedOutput) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.parentListener.onActionOutput(output)
        })

        /**
         * Disables or deletes the customer on the server, then signs out. The signed-out main screen
         * needs nothing more, so it is ready.
         */
        object PerformAction : Effekt<Deps, Msg> by Effekt.single({ deps ->
            val customerId = deps.currentCustomerRepository.getValidCustomerId()
            // Chooses the call from the id and the chosen type. A null id fails at once without
            // any request; Delete calls deleteCustomer; any other type, which can only be Disable,
            // calls disableCustomer. For example, with an id present and args.type set to Disable,
            // disableCustomer runs.
            val result: Try<Unit> = when {
                customerId == null -> Try.Failure(IllegalStateException("Customer id is null"))
                deps.args.type == AccountDeletionType.Delete -> deps.customersApi.deleteCustomer(customerId)
                else -> deps.customersApi.disableCustomer(customerId)
            }
            // signOut runs only after the server call succeeds, and the result is then reported as
            // Ready; a failure keeps its error and skips signOut. For example, a failing
            // deleteCustomer yields OnActionResult(Failure(error)) and no sign-out.
            Msg.OnActionResult(
                when (result) {
                    is Try.Success -> {
                        deps.authManager.signOut()
                        Try.Success(Msg.OnActionResult.MainScreenLoadingResult.Ready)
                    }
                    is Try.Failure -> Try.Failure(result.error)
                }
            )
        })
    }
}

/**
 * Pairs this state with the effects to start next in one Upd; an empty set means the state changes
 * and nothing runs.
 */
internal fun AccountDeletionAction.State.create(
    effects: Set<Effekt<AccountDeletionAction.Deps, AccountDeletionAction.Msg>>
): Upd<AccountDeletionAction.State, AccountDeletionAction.Msg, AccountDeletionAction.Deps> = Upd(this, effects)
