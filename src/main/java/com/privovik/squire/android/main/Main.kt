package com.privovik.squire.android.main

import com.privovik.common.analytics.AnalyticsScreenName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import lu.m0_2

class Main {
    /**
     * Each effect carries its own run block, which gets Deps inside a coroutine scope. R is Unit
     * for one-shot effects and Flow<Msg> for subscriptions.
     */
    sealed class Effects<R>(val run: suspend CoroutineScope.(Deps) -> R) {

        class SendScreenViewEvent(screenName: AnalyticsScreenName) : Effects<Unit>({ deps ->
            when (screenName) {
                is AnalyticsScreenName.ClassName -> deps.analyticsService.trackScreenView(
                    screenName.clazz.simpleName,
                    m0_2.N
                )
                is AnalyticsScreenName.ExplicitName -> deps.analyticsService.trackScreenView(
                    screenName.name,
                    m0_2.N
                )
                is AnalyticsScreenName.DoNotTrack -> Unit
            }
        })

        // Sets up the root screen once the splash is done, then stays active until cancelled.
        object ShowSplashAndThenContent : Effects<Flow<Msg>>({ deps ->
            channelFlow {
                deps.splashController.showSplash {
                    send(Msg.SetupRootScreen)
                }
                // Keeps the channel open after showSplash returns so the callback can still send
                // later. Without it the flow would complete and that send would fail.
                awaitCancellation()
            }
        })

        /**
         * The emitted value is dropped, so every emission maps to the same LogoutRequested
         * message.
         */
        object SubscribeToLogoutRequests : Effects<Flow<Msg>>({ deps ->
            deps.logoutRequester.map { Msg.LogoutRequested }
        })

        object SubscribeToDeepLinksHeadlessOutput : Effects<Flow<Msg>>({ deps ->
            deps.deepLinksHeadlessOutputs.map { Msg.DeepLinkFeatureOutput(it) }
        })

        object SubscribeToSquireForegroundNotifications : Effects<Flow<Msg>>({ deps ->
            deps.squireForegroundNotifications.map { Msg.SquireForegroundNotificationReceived(it) }
        })
    }
}
