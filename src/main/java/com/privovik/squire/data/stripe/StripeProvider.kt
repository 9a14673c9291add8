package com.privovik.squire.data.stripe

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import no.k1_2

/**
 * The Stripe client, on the build's publishable key.
 */
class StripeProvider @Inject constructor(
    @Named("StripeKey") private val publishableKey: String,
) : Provider<k1_2> {
    override fun get(): k1_2 = k1_2(publishableKey)
}
