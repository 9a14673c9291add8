/*
 * Returns the Deps navigator for the Exit effect built in ExitAction, typed Navigator so no cast
 * is needed.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps
import navigation.Navigator

internal object ExitNavigatorSelector: Function1<Deps, Navigator> {
  override fun invoke(deps: Deps): Navigator {
    return deps.navigator
  }
}
