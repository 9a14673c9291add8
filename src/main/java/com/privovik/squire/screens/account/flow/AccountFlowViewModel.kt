/*
 * Coordinates the account section. On first creation it emits one navigation effect that makes the
 * account-details screen the new root of the router picked by InitRouterSelector, while restoring
 * from saved state emits nothing, so the screen is not pushed again. The deletion and photo child
 * flows report back through the two ParentListener callbacks, which wrap each output in a Msg and
 * dispatch it to the update function. Every branch of that function returns the state it received
 * unchanged and reacts only through effects.
 */
package com.privovik.squire.screens.account.flow

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.squire.screens.account.details.AccountDetailsFragment
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.deletion.AccountDeletionFlow
import com.privovik.squire.screens.account.details.AccountDetails
import com.privovik.take_photo.TakePhotoFlow
import javax.inject.Inject

class AccountFlowViewModel @Inject constructor(
    deps: AccountFlow.Deps,
    savedStateHandle: SavedStateHandle
) : EffektViewModel<AccountFlow.State, AccountFlow.Msg, AccountFlow.Deps>(
    create(
        AccountFlow.State,
        setOf(
            NavigationEffects.NewRoot(
                FragmentScreen("AccountDetails") { AccountDetailsFragment() },
                AccountFlow.InitRouterSelector
            )
        )
    ),
    // Restoring from saved state emits no effects.
    { state -> create(state, emptySet()) },
    { msg, state ->
        when (msg) {
            is AccountFlow.Msg.AccountDeletionFlowOutput -> {
                // Exhaustive over both deletion outputs: ScreenClosed exits the deletion router
                // one step, while NavigateToHome returns that same router to its root.
                when (msg.output) {
                    AccountDeletionFlow.Output.ScreenClosed -> {
                        withEffect(
                            state,
                            NavigationEffects.Exit(AccountFlow.DeletionRouterSelector)
                        )
                    }

                    AccountDeletionFlow.Output.NavigateToHome -> {
                        withEffect(
                            state,
                            NavigationEffects.BackToRoot(AccountFlow.DeletionRouterSelector)
                        )
                    }
                }
            }

            is AccountFlow.Msg.TakePhotoFlowOutput -> {
                when (val photo = msg.output) {
                    is TakePhotoFlow.Output.PhotoTaken -> {
                        // create is used because this case needs two effects in one set: the photo
                        // router exits, and the details screen receives the photo path as its new
                        // avatar file.
                        create(
                            state,
                            setOf(
                                NavigationEffects.Exit(AccountFlow.TakePhotoRouterSelector),
                                AccountFlow.Effects.SendAccountDetailsInput(
                                    AccountDetails.Input.NewAvatarFileSelected(photo.photoPath)
                                )
                            )
                        )
                    }

                    is TakePhotoFlow.Output.ShowError -> {
                        // The error message becomes an error alert through the photo flow's alert
                        // selector, and navigation is left as it is.
                        withEffect(
                            state,
                            AlertEffects.ShowAlert(
                                photo.message,
                                AlertType.Error,
                                AccountFlow.TakePhotoAlertInputsSelector
                            )
                        )
                    }
                }
            }
        }
    },
    deps,
    savedStateHandle
), AccountDeletionFlow.ParentListener, TakePhotoFlow.ParentListener {

    // The deletion flow calls this, and dispatching a Msg sends the output through the update
    // function above.
    override fun onOutput(output: AccountDeletionFlow.Output) {
        dispatch(AccountFlow.Msg.AccountDeletionFlowOutput(output))
    }

    // Same routing for the photo flow's outputs, wrapped in their own Msg type.
    override fun onOutput(output: TakePhotoFlow.Output) {
        dispatch(AccountFlow.Msg.TakePhotoFlowOutput(output))
    }
}
