package com.privovik.squire.data.features.consent

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.consent.api.ConsentConfigResponse
import com.privovik.squire.data.features.consent.api.ConsentRequest
import com.privovik.squire.data.features.consent.api.ConsentV3Api
import com.privovik.squire.data.features.shops.Shop
import javax.inject.Inject

class ConsentV3Repository @Inject constructor(
    private val api: ConsentV3Api,
) {
    /**
     * For someone not known yet: everything the shop asks.
     */
    suspend fun getConfig(shop: Shop): Try<ConsentConfig> =
        api.getConsentConfig(shop.id, null, null, null, null, null).toConfig()

    suspend fun getConfigForCustomer(shop: Shop, customerId: String): Try<ConsentConfig> =
        api.getConsentConfig(shop.id, customerId, null, null, null, null).toConfig()

    /**
     * A new customer is matched by phone or email to consents given before signing up.
     */
    suspend fun getConfigForNewCustomer(
        shop: Shop,
        firstName: String?,
        lastName: String?,
        phone: String?,
        email: String?,
    ): Try<ConsentConfig> =
        api.getConsentConfig(shop.id, null, firstName, lastName, phone, email).toConfig()

    /**
     * Stores the agreements the customer accepted at the shop.
     */
    suspend fun saveConsent(shop: Shop, customerId: String, acceptedAgreements: List<String>): Try<Unit> =
        api.saveConsent(shop.id, ConsentRequest(customerId, acceptedAgreements))

    private fun Try<ConsentConfigResponse>.toConfig(): Try<ConsentConfig> = when (this) {
        is Try.Success -> Try.Success(ConsentConfig(value.requiredAgreements, value.acceptedAgreements, value.minimumAge))
        is Try.Failure -> this
    }
}
