/*
 * Fetches the shop's consent configuration through the lookup that matches what is known about the
 * customer, and wraps the outcome in a ConsentConfigResult message.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo

internal suspend fun BookingFlow.Deps.updateBookingAgreementsConfig(
    info: CustomerInfo?,
    shop: Shop,
    continueEvenIfFailed: Boolean
): BookingFlow.Msg.ConsentConfigResult {
    val result = when (info) {
        // With no customer info, the auth state decides, and the shop-only config is requested
        // when nobody is signed in or in KYC.
        null -> {
            val customerId = toId(authManager.getAuthState())
            if (customerId == null) {
                consentRepository.getConfig(shop)
            } else {
                consentRepository.getConfigForCustomer(shop, customerId)
            }
        }
        is CustomerInfo.ExistingCustomer -> consentRepository.getConfigForCustomer(shop, info.customer.id)
        is CustomerInfo.ExistingCustomerWithNewInfo -> consentRepository.getConfigForCustomer(shop, info.customer.id)
        is CustomerInfo.NewCustomer -> consentRepository.getConfigForNewCustomer(
            shop,
            info.contactInfo.firstName,
            info.contactInfo.lastName,
            info.contactInfo.phone,
            info.contactInfo.email
        )
    }.let { result ->
        when (result) {
            is Try.Success -> Try.Success(result.value)
            is Try.Failure -> if (continueEvenIfFailed) Try.Success(BookingFlow.Effects.fallbackConsentConfig) else Try.Failure(result.error)
        }
    }

    return BookingFlow.Msg.ConsentConfigResult(result)
}

// Id of the signed-in (or KYC) customer, if any.
private fun toId(state: AuthState) =
    when (state) {
        is AuthState.SignedIn -> state.customer
        is AuthState.Kyc -> state.customer
        else -> null
    }?.id
