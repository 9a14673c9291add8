/*
 * Reports whether customer surveys are on by reading the customerSurveysClients flag from
 * FeatureConfig through the injected remote config provider.
 */
package com.privovik.squire.screens.surveys.headless

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.surveys.headless.SurveysHeadless
import javax.inject.Inject

class FeatureConfigCheckerImpl @Inject constructor(
  private val configProvider: ConfigProvider,
) : SurveysHeadless.FeatureConfigChecker {

  override fun isFeatureEnabled(): Boolean {
    return FeatureConfig.customerSurveysClients.isEnabled(configProvider)
  }
}
