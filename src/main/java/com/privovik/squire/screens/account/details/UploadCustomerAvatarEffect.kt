package com.privovik.squire.screens.account.details

import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.screens.account.details.AccountDetails.Deps
import com.privovik.squire.screens.account.details.AccountDetails.Msg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class UploadCustomerAvatarEffect(
  private val customer: Customer,
  private val avatar: String,
): suspend (CoroutineScope, Deps) -> Msg {
  override suspend fun invoke(p1: CoroutineScope, p2: Deps): Msg {
    // The upload runs inside withContext(Dispatchers.IO). The effect suspends until the upload returns, then
    // resumes on the caller's context.
    val result = withContext(Dispatchers.IO) {
      p2.customersRepository.uploadAvatar(customer, avatar)
    }
    return Msg.CustomerAvatarChangeResult(result)
  }
}
