/*
 * Returns the alert inputs with the error delegate as a Pair typed Any?, so users must cast it.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps

internal object NameAlertInputsAndErrorSelector: Function1<Deps, Any?> {
  override fun invoke(deps: Deps): Any? {
    return deps.alertShowerInputs to deps.errorDelegate
  }
}
