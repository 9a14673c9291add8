/*
 * Returns the navigator from Deps but types it Any?, so the caller has to cast it.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps

internal object CustomerUpdatedNavigatorSelector: Function1<Deps, Any?> {
  override fun invoke(deps: Deps): Any? {
    return deps.navigator
  }
}
