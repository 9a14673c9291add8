/*
 * A private function object that maps the flow's Deps to its router Navigator.
 */
package com.privovik.squire.screens.otp

import com.privovik.squire.screens.otp.OtpFlow.Deps
import navigation.Navigator

private object OtpFlowInit1 : Function1<Deps, Navigator> by ({ deps ->
    deps.router
})
