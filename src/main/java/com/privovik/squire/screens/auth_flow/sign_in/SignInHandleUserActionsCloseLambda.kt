/*
 * Selects only the navigator from SignIn.Deps; stateless, so the single object can be shared
 * across calls.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import navigation.Navigator

object SignInHandleUserActionsCloseLambda : (SignIn.Deps) -> Navigator {
    override fun invoke(deps: SignIn.Deps): Navigator {
        return deps.navigator
    }
}
