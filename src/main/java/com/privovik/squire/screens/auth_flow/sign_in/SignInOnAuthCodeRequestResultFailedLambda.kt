/*
 * Selects the alert inputs and error delegate from SignIn.Deps as a pair, the same selection made
 * by the other pair-returning lambdas.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

object SignInOnAuthCodeRequestResultFailedLambda : (SignIn.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> {
    override fun invoke(deps: SignIn.Deps): Pair<AlertShower.Inputs, ErrorDelegate> {
        return Pair(deps.alertInputs, deps.errorDelegate)
    }
}
