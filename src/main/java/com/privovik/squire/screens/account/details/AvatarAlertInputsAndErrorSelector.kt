/*
 * Pairs the alert inputs from Deps with its error delegate; the Any? return type means callers
 * must cast it.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps

internal object AvatarAlertInputsAndErrorSelector: Function1<Deps, Any?> {
  override fun invoke(deps: Deps): Any? {
    return deps.alertShowerInputs to deps.errorDelegate
  }
}
