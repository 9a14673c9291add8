/*
 * Makes an injectable splash controller that adds nothing to CommonSplashController. All nine
 * constructor dependencies are forwarded by name, and nothing is overridden, so fragment creation
 * and the rest of the splash behaviour come entirely from the base class.
 */
package com.privovik.squire.screens.splash.flagship

import com.privovik.common.AppVersion
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.splash.CommonSplashController
import com.privovik.squire.screens.splash.SplashInputs
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.utils.mvu.FlowNavigation
import navigation.Navigator
import javax.inject.Inject

/**
 * There is no class body, so constructor injection is the only reason this type exists separately.
 */
class FlagshipSplashController @Inject constructor(
    @FlowNavigation router: Navigator,
    configProvider: ConfigProvider,
    forceUpdateApi: ForceUpdateApi,
    forceUpdateStorage: ForceUpdateStorage,
    errorDelegate: ErrorDelegate,
    splashInputs: SplashInputs,
    splashOutputs: SplashOutputs,
    appVersion: AppVersion,
    initializableRemoteConfig: InitializableRemoteConfig
) : CommonSplashController(
    router = router,
    appVersion = appVersion,
    forceUpdateApi = forceUpdateApi,
    forceUpdateStorage = forceUpdateStorage,
    configProvider = configProvider,
    errorDelegate = errorDelegate,
    splashInputs = splashInputs,
    splashOutputs = splashOutputs,
    initializableRemoteConfig = initializableRemoteConfig,
)
