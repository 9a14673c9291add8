/*
 * Extends the shared base payments repository, passing its two dependencies up unchanged, and adds
 * a check of the payFacSupport feature flag against the injected ConfigProvider.
 */
package com.privovik.squire.data.features.payment

import com.privovik.common.data.payment.BasePaymentsRepository
import com.privovik.common.data.payment.PayFacPaymentsRepository
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.app.FeatureConfig
import javax.inject.Inject
import no.k1_2

class PaymentsRepository @Inject constructor(
    payFacPaymentsRepository: PayFacPaymentsRepository,
    stripe: k1_2,
    private val configProvider: ConfigProvider
) : BasePaymentsRepository(payFacPaymentsRepository, stripe) {

    fun isPaymentFeatureEnabled(): Boolean {
        // The flag is read through configProvider on every call rather than cached in this
        // repository.
        return FeatureConfig.payFacSupport.isEnabled(configProvider)
    }
}
