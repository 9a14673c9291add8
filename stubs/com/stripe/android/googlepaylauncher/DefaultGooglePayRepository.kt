// Stand-in for the Stripe SDK's Google Pay availability check (Google Pay is not served): it
// answers unavailable.
package com.stripe.android.googlepaylauncher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DefaultGooglePayRepository {
    fun b(): Flow<Boolean> = flowOf(false)
}
