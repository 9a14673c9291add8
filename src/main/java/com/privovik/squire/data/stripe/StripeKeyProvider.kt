package com.privovik.squire.data.stripe

import javax.inject.Inject
import javax.inject.Provider

/**
 * The publishable Stripe key of this build (test mode).
 */
class StripeKeyProvider @Inject constructor() : Provider<String> {
    override fun get(): String = "pk_test_squire"
}
