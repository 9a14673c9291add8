/*
 * Given to the sign up step 1 NavigateTo; resolves deps.router.
 */
package com.privovik.squire.screens.auth_flow.flow

import navigation.Navigator

object AuthFlowHandleAuthHomeOutput2 : (AuthFlow.Deps) -> Navigator by ({ it.router })
