/*
 * Hands the account deletion navigation effect the navigator held in Deps.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps
import navigation.Navigator

internal object DeleteAccountNavigatorSelector: Function1<Deps, Navigator> {
  override fun invoke(deps: Deps): Navigator = deps.navigator
}
