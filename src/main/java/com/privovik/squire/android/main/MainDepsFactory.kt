/*
 * Builds Main.Deps for Toothpick by pulling each of its collaborators from the scope it is given.
 * createInstance resolves every dependency by its class, except the navigator, which is looked up
 * under a name. It then passes all of them to the Deps constructor as named arguments.
 * getTargetScope returns the caller's scope unchanged, and every annotation flag reports false, so
 * the factory declares no scope, singleton or releasable behaviour.
 */
package com.privovik.squire.android.main

import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.notifications.data.DeviceTokenManager
import com.privovik.notifications.headless.PushNotificationsHeadless
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.splash.SplashController
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.notifications.SquireForegroundNotifications
import com.privovik.squire.screens.home.deep_links.DeepLinksHeadless
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.root.RootFlow
import com.privovik.surveys.headless.SurveysHeadless
import navigation.Navigator
import toothpick.Factory
import toothpick.Scope

class `Main$Deps__Factory` : Factory<Main.Deps> {

    /**
     * The lookups run in argument order against one scope. If any getInstance call throws,
     * construction stops there and no Deps is returned.
     */
    override fun createInstance(scope: Scope): Main.Deps {
        val targetScope = getTargetScope(scope)
        // Each call builds a new Deps. The router must be bound under the name
        // "com.privovik.squire.utils.mvu.FlowNavigation"; an unnamed Navigator binding is not
        // used.
        return Main.Deps(
            analyticsService = targetScope.getInstance(AnalyticsService::class.java),
            router = targetScope.getInstance(Navigator::class.java, "com.privovik.squire.utils.mvu.FlowNavigation"),
            splashController = targetScope.getInstance(SplashController::class.java),
            logoutRequester = targetScope.getInstance(LogoutRequester::class.java),
            deepLinksHeadlessInputs = targetScope.getInstance(DeepLinksHeadless.Inputs::class.java),
            rootFlowInputs = targetScope.getInstance(RootFlow.Inputs::class.java),
            deepLinksHeadlessOutputs = targetScope.getInstance(DeepLinksHeadless.Outputs::class.java),
            popUpMessagesHeadlessInputs = targetScope.getInstance(PopUpMessagesHeadless.Inputs::class.java),
            popUpMessagesHeadlessOutputs = targetScope.getInstance(PopUpMessagesHeadless.Outputs::class.java),
            surveysHeadlessOutputs = targetScope.getInstance(SurveysHeadless.Outputs::class.java),
            inAppReviewHelper = targetScope.getInstance(InAppReviewHelper::class.java),
            configProvider = targetScope.getInstance(ConfigProvider::class.java),
            authManager = targetScope.getInstance(AuthManager::class.java),
            deviceTokenManager = targetScope.getInstance(DeviceTokenManager::class.java),
            squireForegroundNotifications = targetScope.getInstance(SquireForegroundNotifications::class.java),
            pushNotificationsHeadlessInputs = targetScope.getInstance(PushNotificationsHeadless.Inputs::class.java),
        )
    }

    /**
     * Resolving from the scope passed in, rather than from a fixed parent or root scope, fits
     * hasScopeAnnotation being false: the Deps is built in whichever scope asks for it.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * This flag and the four that follow all return false, the same as a class that carries none
     * of these annotations.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
