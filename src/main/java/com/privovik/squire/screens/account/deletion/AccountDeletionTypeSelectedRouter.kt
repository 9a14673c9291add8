/*
 * Maps the flow's Deps to the flow's own router when a type is selected.
 */
package com.privovik.squire.screens.account.deletion

import sh.Navigator

internal object AccountDeletionTypeSelectedRouter : (AccountDeletionFlow.Deps) -> Navigator {
    override fun invoke(deps: AccountDeletionFlow.Deps): Navigator = deps.router
}
