/*
 * Saves the customer's new name through the customers repository, keyed by customer id, and
 * reports the result as CustomerNameChangeResult. There is no dispatcher switch, and any exception
 * from updateName propagates out.
 */
package com.privovik.squire.screens.account.details

import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.account.details.AccountDetails.Deps
import com.privovik.squire.screens.account.details.AccountDetails.Msg
import kotlinx.coroutines.CoroutineScope

internal class SaveCustomerNameEffect(
  private val customer: Customer,
  private val name: Name,
): suspend (CoroutineScope, Deps) -> Msg {
  override suspend fun invoke(p1: CoroutineScope, p2: Deps): Msg {
    val result = p2.customersRepository.updateName(customer.id, name)
    return Msg.CustomerNameChangeResult(result)
  }
}
