/*
 * Binds the flow's child screens to the flow: type selection gets a fresh empty Inputs, and each
 * child's ParentListener comes from AccountDeletionFlowViewModelProvider over the fragment, with
 * index 0 for type selection and 1 for the action screen.
 */
package com.privovik.squire.screens.account.deletion

import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection
import toothpick.config.Module

class AccountDeletionFlowModule internal constructor(
    fragment: AccountDeletionFlowFragment,
) : Module() {
    init {
        bind(AccountDeletionTypeSelection.Inputs::class.java).toInstance(
            AccountDeletionTypeSelection.Inputs(),
        )
        bind(AccountDeletionTypeSelection.ParentListener::class.java)
            .toProviderInstance(AccountDeletionFlowViewModelProvider(fragment, 0))
        bind(AccountDeletionAction.ParentListener::class.java)
            .toProviderInstance(AccountDeletionFlowViewModelProvider(fragment, 1))
    }
}
