/*
 * Saves a new phone for the current customer through the customers repository and turns the
 * outcome into a ChangePhoneResult message that keeps a failure's error.
 */
package com.privovik.squire.screens.account.edit_phone

import com.privovik.common.trymonad.Try

internal suspend fun EditPhone.Deps.ChangePhoneEffect(phone: String): EditPhone.Msg {
    // Requires a current customer; the !! throws when there is none.
    val customer = currentCustomer.currentCustomer()!!
    // Only success or failure matters here, not the updated customer.
    val result: Try<Unit> = when (val updated = customers.updatePhone(customer.id, phone)) {
        is Try.Success -> Try.Success(Unit)
        is Try.Failure -> Try.Failure(updated.error)
    }
    return EditPhone.Msg.ChangePhoneResult(result)
}
