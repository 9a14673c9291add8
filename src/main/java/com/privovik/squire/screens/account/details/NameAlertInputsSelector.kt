/*
 * Exposes only the alert shower inputs from Deps, typed Any?, so callers cast it.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps

internal object NameAlertInputsSelector: Function1<Deps, Any?> {
  override fun invoke(deps: Deps): Any? {
    return deps.alertShowerInputs
  }
}
