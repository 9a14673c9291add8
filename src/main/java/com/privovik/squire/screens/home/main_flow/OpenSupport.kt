package com.privovik.squire.screens.home.main_flow

import com.privovik.squire.screens.home.main_flow.HomeMainFlow.Deps
import com.privovik.squire.utils.createSupportEmail

/**
 * Without a stored customer, the support email is created with id "0".
 */
internal suspend fun openSupport(deps: Deps) =
    deps.emailCreator.createSupportEmail(
        deps.currentCustomerV3Repository.getCustomer()?.id ?: "0"
    )
