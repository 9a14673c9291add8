/*
 * Drives the account details screen as a message and update loop: each message plus the current
 * state yields a new state and a set of effects. On creation and on restore from saved state, it
 * requests subscriptions to user inputs and customer updates, and those streams feed messages back
 * in. Two small state machines control the work. Name editing moves from Idle to Editing on focus,
 * to Saving on a save request, then back to Idle on success or to Editing on failure. The avatar
 * moves from Idle to Uploading when a file is picked, and back to Idle on any result. Messages
 * that arrive in an unexpected state are logged as assertion errors and leave the state unchanged.
 */
package com.privovik.squire.screens.account.details

import androidx.lifecycle.SavedStateHandle
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.resources.Text
import com.privovik.squire.data.features.common.Name
import com.privovik.squirecutzconnect.R
import timber.log.Timber as Logger
import javax.inject.Inject

/**
 * The constructor arguments are, in order, the initial state with its effects, the restore
 * function, the update function, the dependencies and the saved state handle; customer starts as
 * null until a customer update fills it in.
 */
class AccountDetailsViewModel @Inject constructor(
    deps: AccountDetails.Deps,
    savedStateHandle: SavedStateHandle,
) : EffektViewModel<AccountDetails.State, AccountDetails.Msg, AccountDetails.Deps>(
    AccountDetails.State(
        null,
        AccountDetails.State.NameEditMode.Idle,
        AccountDetails.State.AvatarUploadingState.Idle
    ).withEffects(
        setOf(
            AccountDetails.Effects.SubscribeToInputs,
            AccountDetails.Effects.SubscribeToCustomerInformationUpdates
        )
    ),
    // Restoring a saved state re-subscribes to inputs and customer updates
    { s ->
        s.withEffects(
            setOf(
                AccountDetails.Effects.SubscribeToInputs,
                AccountDetails.Effects.SubscribeToCustomerInformationUpdates
            )
        )
    },
    { msg, s ->
        val customer = s.customer
        val mode = s.nameEditMode
        val avatarState = s.avatarUploadingState

        // Every branch below returns a state paired with an effect set, and that set is empty
        // whenever nothing should happen.
        when (msg) {
            // User input
            is AccountDetails.Msg.HandleInputs -> {
                when (val input = msg.input) {
                    is AccountDetails.Input.NewAvatarFileSelected ->
                        if (customer != null) {
                            // An upload already in flight blocks a second one, so at most one
                            // UploadCustomerAvatar effect is requested per Idle-to-Uploading step.
                            if (avatarState != AccountDetails.State.AvatarUploadingState.Idle) {
                                AssertionException("We should not be able to select a new avatar if we are already uploading one")
                                    .also { Logger.e(it) }
                                s.withEffects(emptySet())
                            } else {
                                // The selected file is kept in the Uploading state, next to the
                                // effect that uploads it for the current customer.
                                s.copy(
                                    avatarUploadingState = AccountDetails.State.AvatarUploadingState.Uploading(
                                        avatar = input.file
                                    )
                                ).withEffect(
                                    AccountDetails.Effects.UploadCustomerAvatar(customer, input.file)
                                )
                            }
                        } else {
                            // Without a loaded customer there is no one to attach the avatar to,
                            // so the selection is dropped after logging.
                            AssertionException("We should not be able to select a new avatar if we do not have a customer")
                                .also { Logger.e(it) }
                            s.withEffects(emptySet())
                        }
                }
            }


            // Customer name Change
            is AccountDetails.Msg.OnNameFocusChanged ->
                if (!s.isActive) {
                    // While the back stack is not empty, focus events are ignored, so the edit
                    // mode cannot change under a screen shown above this one.
                    s.withEffects(emptySet())
                } else {
                    // Example: Idle with focus gained becomes Editing, and Editing with focus lost
                    // becomes Idle; a focus event that matches the current mode keeps that mode.
                    when (mode) {
                        AccountDetails.State.NameEditMode.Idle ->
                            if (msg.focused) s.copy(nameEditMode = AccountDetails.State.NameEditMode.Editing).withEffects(emptySet())
                            else s.withEffects(emptySet())

                        AccountDetails.State.NameEditMode.Editing ->
                            if (msg.focused) s.withEffects(emptySet())
                            else s.copy(nameEditMode = AccountDetails.State.NameEditMode.Idle).withEffects(emptySet())

                        // While a save is pending, focus changes cannot leave Saving, so the
                        // result branch below still finds the mode it requires.
                        AccountDetails.State.NameEditMode.Saving -> s.withEffects(emptySet())
                    }
                }

            // Customer name change result
            is AccountDetails.Msg.CustomerNameChangeResult ->
                if (mode == AccountDetails.State.NameEditMode.Saving) {
                    when (val res = msg.result) {
                        is Try.Success -> {
                            // On success, the returned customer replaces the stored one and a
                            // success alert is sent through the alert inputs taken from the
                            // dependencies.
                            s.copy(
                                customer = res.value,
                                nameEditMode = AccountDetails.State.NameEditMode.Idle
                            ).withEffect(
                                AlertEffects.ShowAlert(
                                    Text.ResText(R.string.profile_name_change_success_alert),
                                    AlertType.Success
                                ) { d: AccountDetails.Deps -> d.alertShowerInputs }
                            )

                        }

                        is Try.Failure -> {
                            // On failure, the mode goes back to Editing rather than Idle so the
                            // user can retry the save; the error is shown through the alert inputs
                            // and the error delegate.
                            s.copy(
                                nameEditMode = AccountDetails.State.NameEditMode.Editing
                            ).withEffect(
                                AlertEffects.ShowError(res.error) { d: AccountDetails.Deps -> d.alertShowerInputs to d.errorDelegate }
                            )
                        }
                    }
                } else {
                    // A name result that arrives in any mode other than Saving is logged and
                    // discarded, and the customer is left unchanged.
                    AssertionException("We should not be able to receive the result of name change if we are not in saving mode")
                        .also { Logger.e(it) }
                    s.withEffects(emptySet())
                }

            // Customer Avatar change
            is AccountDetails.Msg.CustomerAvatarChangeResult ->
                if (avatarState !is AccountDetails.State.AvatarUploadingState.Uploading) {
                    // Avatar results that arrive outside Uploading are logged and discarded
                    // without touching the customer.
                    AssertionException("We should not be able to receive the result of avatar change if we are not in uploading mode")
                        .also { Logger.e(it) }
                    s.withEffects(emptySet())
                } else {
                    when (val res = msg.result) {
                        is Try.Success -> {
                            // Success stores the customer returned by the upload and clears the
                            // uploading state, which allows a new selection.
                            s.copy(
                                customer = res.value,
                                avatarUploadingState = AccountDetails.State.AvatarUploadingState.Idle
                            ).withEffect(
                                AlertEffects.ShowAlert(
                                    Text.ResText(R.string.profile_avatar_change_success_alert),
                                    AlertType.Success
                                ) { d: AccountDetails.Deps -> d.alertShowerInputs }
                            )
                        }

                        is Try.Failure -> {
                            // Failure also returns to Idle, unlike the name flow, so another file
                            // can be picked; the stored customer is kept as it was.
                            s.copy(
                                avatarUploadingState = AccountDetails.State.AvatarUploadingState.Idle
                            ).withEffect(
                                AlertEffects.ShowError(res.error) { d: AccountDetails.Deps -> d.alertShowerInputs to d.errorDelegate }
                            )
                        }
                    }
                }


            // Actions
            is AccountDetails.Msg.UserActions -> {
                // Every user action needs a loaded customer, and the name save passes that
                // customer to its effect.
                if (customer != null) {
                    // Each action except the name save goes to AccountDetails.handleAction with
                    // the matching state call.
                    when (msg) {
                        is AccountDetails.Msg.UserActions.OnChangeAvatarClicked -> AccountDetails.handleAction(s) { s.onChangeAvatarClicked() }
                        is AccountDetails.Msg.UserActions.OnChangeEmailClicked -> AccountDetails.handleAction(s) { s.onChangeEmailClicked() }
                        is AccountDetails.Msg.UserActions.OnChangeNotificationsClicked -> AccountDetails.handleAction(s) { s.onChangeNotificationsClicked() }
                        is AccountDetails.Msg.UserActions.OnChangePasswordClicked -> AccountDetails.handleAction(s) { s.onChangePasswordClicked() }
                        is AccountDetails.Msg.UserActions.OnChangePhoneClicked -> AccountDetails.handleAction(s) { s.onChangePhoneClicked() }
                        is AccountDetails.Msg.UserActions.OnCloseClicked -> AccountDetails.handleAction(s) { s.onCloseClicked() }
                        is AccountDetails.Msg.UserActions.OnDeleteAccountRequested -> AccountDetails.handleAction(s) { s.onDeleteAccountRequested() }
                        is AccountDetails.Msg.UserActions.OnSaveCustomerNameRequested -> {
                            // Saving is only allowed from Editing, so a repeated save request
                            // while in Saving is rejected instead of starting a second
                            // SaveCustomerName effect.
                            if (mode == AccountDetails.State.NameEditMode.Editing) {
                                // Both parts come straight from the message; this code does no
                                // trimming or validation before the save effect.
                                val name = Name(
                                    firstName = msg.firstName,
                                    lastName = msg.lastName
                                )
                                // Switching to Saving together with the effect is what lets the
                                // result branch accept the outcome when it arrives.
                                s.copy(nameEditMode = AccountDetails.State.NameEditMode.Saving).withEffect(
                                    AccountDetails.Effects.SaveCustomerName(
                                        customer = customer,
                                        name = name
                                    )
                                )
                            } else {
                                AssertionException("We should not be able to save the name if we are not in editing mode")
                                    .also { Logger.e(it) }
                                s.withEffects(emptySet())
                            }
                        }
                    }
                } else {
                    AssertionException("We should not be able to handle user actions if we do not have a customer")
                        .also { Logger.e(it) }
                    s.withEffects(emptySet())
                }
            }


            // Navigation
            is AccountDetails.Msg.CustomerUpdated -> msg.customer?.let {
                // A non-null customer replaces the stored one; a null customer ends the screen
                // with an exit navigation effect. The back-stack branch below marks the screen
                // active only when the reported stack size is 0.
                s.copy(customer = it).withEffects(emptySet())
            } ?: s.withEffect(
                NavigationEffects.Exit(ExitNavigatorSelector)
            )

            is AccountDetails.Msg.OnBackStackChanged -> s.copy(isActive = msg.backStackSize == 0).withEffects(emptySet())
        }
    },
    deps,
    savedStateHandle
)
