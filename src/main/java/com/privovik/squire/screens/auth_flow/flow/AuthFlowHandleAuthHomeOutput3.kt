/*
 * Given to auth home's account disabled NavigateTo; yields deps.router.
 */
package com.privovik.squire.screens.auth_flow.flow

import navigation.Navigator

object AuthFlowHandleAuthHomeOutput3 : (AuthFlow.Deps) -> Navigator by ({ it.router })
