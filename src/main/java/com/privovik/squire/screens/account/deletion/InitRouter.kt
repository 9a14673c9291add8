/*
 * Maps the flow's Deps to the flow's own router for initialization.
 */
package com.privovik.squire.screens.account.deletion

import sh.Navigator

internal object InitRouter : (AccountDeletionFlow.Deps) -> Navigator {
    override fun invoke(deps: AccountDeletionFlow.Deps): Navigator = deps.router
}
