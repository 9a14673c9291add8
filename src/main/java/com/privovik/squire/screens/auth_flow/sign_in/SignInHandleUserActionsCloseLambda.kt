package com.privovik.squire.screens.auth_flow.sign_in

import sh.l_2

/**
 * From Deps, the close action receives only the navigator.
 */
object SignInHandleUserActionsCloseLambda : (SignIn.Deps) -> l_2 {
    override fun invoke(deps: SignIn.Deps): l_2 {
        return deps.navigator
    }
}
