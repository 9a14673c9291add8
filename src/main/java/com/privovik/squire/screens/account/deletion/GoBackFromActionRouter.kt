/*
 * Maps the flow's Deps to the flow's own router when going back from the action.
 */
package com.privovik.squire.screens.account.deletion

import sh.Navigator

internal object GoBackFromActionRouter : (AccountDeletionFlow.Deps) -> Navigator {
    override fun invoke(deps: AccountDeletionFlow.Deps): Navigator = deps.router
}
