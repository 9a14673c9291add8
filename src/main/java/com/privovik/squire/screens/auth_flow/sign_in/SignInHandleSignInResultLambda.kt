/*
 * Selects the alert inputs and error delegate from SignIn.Deps as a pair; the object holds no
 * state, so one instance serves every call.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.alerts.AlertShower
import com.privovik.squire.data.network.error.ErrorDelegate

object SignInHandleSignInResultLambda : (SignIn.Deps) -> Pair<AlertShower.Inputs, ErrorDelegate> {
    override fun invoke(deps: SignIn.Deps): Pair<AlertShower.Inputs, ErrorDelegate> {
        return Pair(deps.alertInputs, deps.errorDelegate)
    }
}
