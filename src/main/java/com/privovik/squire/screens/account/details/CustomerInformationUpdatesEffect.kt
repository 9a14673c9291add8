/*
 * Maps each emission of the current customer repository's updates flow to a CustomerUpdated
 * message. map is lazy, so nothing runs until the flow is collected, and the scope goes unused.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.screens.account.details.AccountDetails.Deps
import com.privovik.squire.screens.account.details.AccountDetails.Msg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CustomerInformationUpdatesEffect(): suspend (CoroutineScope, Deps) -> Flow<Msg> {
  override suspend fun invoke(p1: CoroutineScope, p2: Deps): Flow<Msg>
      = p2.currentCustomerRepository.updates.map { Msg.CustomerUpdated(it) }
}
