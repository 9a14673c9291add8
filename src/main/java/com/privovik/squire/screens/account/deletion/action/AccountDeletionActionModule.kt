/*
 * Toothpick module that binds AccountDeletionActionArgs to a provider reading the given fragment's
 * args when the binding is resolved.
 */
package com.privovik.squire.screens.account.deletion.action

import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import toothpick.config.Module

internal class AccountDeletionActionModule(
    fragment: AccountDeletionActionFragment
) : Module() {

    init {
        bind(AccountDeletionActionArgs::class.java)
            .toProviderInstance { fragment.args }
    }
}
