/*
 * Gives the personal app its own splash controller by subclassing CommonSplashController. All
 * injected dependencies go straight to the base constructor. The override swaps the created
 * fragment for PersonalSplashFragment, which only changes the logo size.
 */
package com.privovik.squire.screens.splash.personalapp

import com.privovik.common.AppVersion
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.splash.SplashArgs
import com.privovik.splash.SplashFragment
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.splash.CommonSplashController
import com.privovik.squire.screens.splash.SplashInputs
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.utils.mvu.FlowNavigation
import navigation.Navigator
import javax.inject.Inject

class PersonalSplashController @Inject constructor(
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
) {

    /**
     * Builds a new PersonalSplashFragment on every call and attaches the container args before
     * returning it, so the fragment holds them from the start.
     */
    override fun createFragment(id: SplashArgs.ContentByContainerId): SplashFragment {
        val fragment: SplashFragment = PersonalSplashFragment()
        fragment.args = id
        return fragment
    }
}
