/*
 * Refreshes the customer through customersRepository, passing null, and wraps the returned result
 * unchanged in Msg.CustomerManuallyRefreshed.
 */
package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Msg

internal suspend fun refreshCustomer(deps: Deps): Msg {
    val result = deps.customersRepository.refresh(null)

    return Msg.CustomerManuallyRefreshed(result)
}
