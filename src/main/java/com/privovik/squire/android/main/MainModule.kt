/*
 * Sets up the Toothpick bindings for the main activity's scope. Some interfaces map to app
 * implementations as singletons, and the global error manager comes from the activity's view
 * model. Coroutine contexts resolve to the IO dispatcher, and each feature's Inputs is one shared
 * instance.
 */
package com.privovik.squire.android.main

import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.features.permissions.AndroidPermissionsManager
import com.privovik.features.permissions.PermissionsManager
import com.privovik.features.permissions.PermissionsRequestLauncher
import com.privovik.features.referrer.GooglePlayReferrerService
import com.privovik.splash.SplashController
import com.privovik.squire.data.FlagshipGooglePlayReferrerService
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.appt_reviews.headless.ApptReviewsHeadless
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.permissions.FlagshipPermissionRequestLauncher
import com.privovik.squire.screens.root.RootFlow
import com.privovik.squire.screens.splash.branded.BrandedSplashController
import kotlin.coroutines.CoroutineContext as j_2
import kotlinx.coroutines.Dispatchers
import toothpick.config.Module

class MainModule(activity: MainActivity) : Module() {
    init {
        // With singleton(), every request for GooglePlayReferrerService in this scope gets the
        // same FlagshipGooglePlayReferrerService.
        bind(GooglePlayReferrerService::class.java)
            .to(FlagshipGooglePlayReferrerService::class.java)
            .singleton()
        // Binds the class to itself, so everything injecting CustomerRepository shares one
        // instance instead of getting a new one per request.
        bind(CustomerRepository::class.java).singleton()

        // Permissions
        bind(PermissionsManager::class.java)
            .to(AndroidPermissionsManager::class.java)
            .singleton()
        bind(PermissionsRequestLauncher::class.java)
            .to(FlagshipPermissionRequestLauncher::class.java)
            .singleton()

        // Resolved through a provider reading the activity's view model, not through a class
        // binding.
        @Suppress("UNCHECKED_CAST")
        bind(GlobalErrorManager::class.java).toProviderInstance { activity.mainViewModel }

        // Any injection of CoroutineContext receives Dispatchers.IO, so work run with it goes to
        // the IO pool.
        bind(j_2::class.java).toInstance(Dispatchers.IO)

        // Each Inputs object is created once, when the module is built, and every injection in the
        // scope gets that same object.
        bind(AccountDeletionAction.Inputs::class.java).toInstance(AccountDeletionAction.Inputs())
        bind(HomeMainFlow.Inputs::class.java).toInstance(HomeMainFlow.Inputs())
        bind(ApptReviewsHeadless.Inputs::class.java).toInstance(ApptReviewsHeadless.Inputs())
        bind(RootFlow.Inputs::class.java).toInstance(RootFlow.Inputs())

        bind(SplashController::class.java)
            .to(BrandedSplashController::class.java)
            .singleton()
    }
}
