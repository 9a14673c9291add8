/*
 * Creates the screen's view model from a starting State holding the injected customer with
 * closeScreen false. It passes update, Deps and the SavedStateHandle on to EffektViewModel.
 */
package com.privovik.squire.screens.account.disabled

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.screens.account.disabled.AccountDisabled.Deps
import com.privovik.squire.screens.account.disabled.AccountDisabled.Effects
import com.privovik.squire.screens.account.disabled.AccountDisabled.State
import javax.inject.Inject

class AccountDisabledViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps,
) : EffektViewModel<AccountDisabled.State, AccountDisabled.Msg, AccountDisabled.Deps>(
    create(State(deps.disabledCustomer, false), emptySet()),
    {
        /**
         * For a State whose closeScreen is already true, this issues a CloseScreen effect without
         * the email, so exit is requested again; any other State gets no effect.
         */
        when {
            it.closeScreen -> withEffect(it, Effects.CloseScreen(false))
            else -> create(it, emptySet())
        }
    },
    AccountDisabled::update,
    deps,
    savedStateHandle
)
