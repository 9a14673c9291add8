/*
 * Selects the alert inputs and error delegate from SignIn.Deps as a pair; it reads no other field
 * and keeps no state.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

object SignInRequestAuthCodeLambda : (SignIn.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> {
    override fun invoke(deps: SignIn.Deps): Pair<AlertShower.Inputs, ErrorDelegate> {
        return Pair(deps.alertInputs, deps.errorDelegate)
    }
}
