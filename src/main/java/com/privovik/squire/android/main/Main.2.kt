package com.privovik.squire.android.main

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.privovik.common.analytics.AnalyticsScreenName
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.event.Event
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.notifications.data.DeviceTokenManager
import com.privovik.notifications.headless.PushNotificationsHeadless
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.splash.SplashController
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.notifications.SquireForegroundNotification
import com.privovik.squire.data.notifications.SquireForegroundNotifications
import com.privovik.squire.screens.home.deep_links.DeepLinksHeadless
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.root.RootFlow
import com.privovik.squire.utils.mvu.FlowNavigation
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import com.privovik.surveys.headless.SurveysHeadless
import javax.inject.Inject
import navigation.Navigator

object Main {
    data class State(
        val initialized: Boolean,
        val foregroundNotification: Event<SquireForegroundNotification>? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order (an Int flag, then the notification) must match the read order in
         * createFromParcel. Reordering or adding a field on only one side shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // Parcel has no portable boolean slot here, so the flag is stored as 1 or 0.
            writeInt(if (initialized) 1 else 0)
            // A null notification is written as null and comes back as null.
            writeParcelable(foregroundNotification, flags)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild a State from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                State(
                    initialized = readInt() != 0,
                    foregroundNotification = readParcelable(State::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }
    }

    sealed class Msg {
        data class DeepLinkReceived(val intent: Intent) : Msg()
        data class DeepLinkFeatureOutput(val output: DeepLinksHeadless.Output) : Msg()
        data class SurveysHeadlessOutput(val surveysHeadlessOutput: SurveysHeadless.Output) : Msg()
        data class ShowCampaignPopUpMessage(val message: SurveyCampaignPopUpMessage) : Msg()
        data object SetupRootScreen : Msg()
        data class ScreenStarted(val analyticsScreenName: AnalyticsScreenName) : Msg()
        data object OnViewReCreated : Msg()
        data class SquireForegroundNotificationReceived(
            val squireNotification: SquireForegroundNotification
        ) : Msg()
        data object LogoutRequested : Msg()
        data class OnSquireForegroundNotificationClicked(
            val squireNotification: SquireForegroundNotification
        ) : Msg()
    }

    /**
     * Every session starts uninitialized, with no pending foreground notification. All listed
     * subscriptions are registered from this single starting update.
     */
    fun init(): Upd = State(initialized = false).create(
        listOf<Effekt<Deps, Msg>>(
            Effects.ShowSplashAndThenContent,
            Effects.SubscribeToLogoutRequests,
            Effects.SubscribeToDeepLinksHeadlessOutput,
            Effects.SubscribeToSurveysHeadlessOutputs,
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                clazz = SurveyCampaignPopUpMessage::class.java,
                inputs = { it.popUpMessagesHeadlessInputs },
                map = Msg::ShowCampaignPopUpMessage
            ),
            Effects.RegisterFcmAndPushPermissions,
            Effects.SubscribeToSquireForegroundNotifications,
        )
    )

    class Effects {
        class SendScreenViewEvent(
            val analyticsScreenName: AnalyticsScreenName
        ) : Effekt<Deps, Msg> by Effekt.idle({ it.analyticsService.screenViewed(analyticsScreenName) })

        object ShowSplashAndThenContent : Effekt<Deps, Msg> by Effekt.builder()
            .idle({
                // The home screen is put in place only from the splash controller's callback, not
                // at init time.
                it.splashController.showContentAfterSplash {
                    it.router.replace(Screens.Android.home())
                }
            })

        class SendDeepLinkInput(
            val input: DeepLinksHeadless.Input
        ) : Effekt<Deps, Msg> by Effekt.idle({
            input.sendTo(it.deepLinksHeadlessInputs)
        })

        class SendRootFlowInput(
            val input: RootFlow.Input
        ) : Effekt<Deps, Msg> by Effekt.builder()
            .create({
                input.sendTo(it.rootFlowInputs)
            })

        object SubscribeToDeepLinksHeadlessOutput : Effekt<Deps, Msg> by Effekt.builder()
            .idle({
                it.deepLinksHeadlessOutputs.listenToOutput {
                    it.map(Msg::DeepLinkFeatureOutput)
                }
            })

        object SubscribeToLogoutRequests : Effekt<Deps, Msg> by Effekt.builder()
            .idle({
                it.logoutRequester.listenToLogoutRequests()
                    .map { Msg.LogoutRequested }
            })

        object RegisterFcmAndPushPermissions : Effekt<Deps, Msg> by Effekt.idle({
            it.pushNotificationsHeadlessInputs.sendAsync(
                PushNotificationsHeadless.Input.RequestPushPermissions
            )
        })

        object SubscribeToSquireForegroundNotifications : Effekt<Deps, Msg> by Effekt.builder()
            .idle({
                it.squireForegroundNotifications.listen().map {
                    Msg.SquireForegroundNotificationReceived(it)
                }
            })

        object SubscribeToSurveysHeadlessOutputs : Effekt<Deps, Msg> by Effekt.create({
            it.surveysHeadlessOutputs.listenToOutput {
                it.map(Msg::SurveysHeadlessOutput)
            }
        })

        object NotifyInAppReviewAboutNpsShowing : Effekt<Deps, Msg> by Effekt.builder()
            .create({
                it.inAppReviewHelper.handleShowingNps()
            })
    }

    /**
     * Each branch sends exactly one AppStart input to the root flow, so the root flow starts
     * whether or not the link carried data. Because the `when` is an expression, a new output
     * subtype will not compile until it is handled here.
     */
    fun handleDeepLinkFeatureOutput(
        state: State,
        msg: Msg.DeepLinkFeatureOutput
    ): Upd = when (val output = msg.output) {
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithWebLink ->
            state.create(
                listOf<Effekt<Deps, Msg>>(
                    Effects.SendRootFlowInput(RootFlow.Input.AppStart.Default),
                    NavigationEffects.NavigateTo(
                        screen = Screens.Android.webPage(output.url)
                    ) { it.router }
                )
            )
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithReservationCode ->
            state.withEffect(
                Effects.SendRootFlowInput(
                    RootFlow.Input.AppStart.DeepLinkReservationCode(output.reservationCode)
                )
            )
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithApptId ->
            state.withEffect(
                Effects.SendRootFlowInput(
                    RootFlow.Input.AppStart.DeepLinkAppointmentId(output.appointmentId)
                )
            )
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.DeepLinkProcessingSucceededWithAppt ->
            state.withEffect(
                Effects.SendRootFlowInput(
                    RootFlow.Input.AppStart.DeepLinkReservationCode(output.openAppointmentWithCode)
                )
            )
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithNoData ->
            state.withEffect(
                Effects.SendRootFlowInput(RootFlow.Input.AppStart.Default)
            )
    }

    class Deps @Inject constructor(
        val analyticsService: AnalyticsService,
        @FlowNavigation val router: Navigator,
        val splashController: SplashController,
        val logoutRequester: LogoutRequester,
        val deepLinksHeadlessInputs: DeepLinksHeadless.Inputs,
        val rootFlowInputs: RootFlow.Inputs,
        val deepLinksHeadlessOutputs: DeepLinksHeadless.Outputs,
        val popUpMessagesHeadlessInputs: PopUpMessagesHeadless.Inputs,
        val popUpMessagesHeadlessOutputs: PopUpMessagesHeadless.Outputs,
        val surveysHeadlessOutputs: SurveysHeadless.Outputs,
        val inAppReviewHelper: InAppReviewHelper,
        val configProvider: ConfigProvider,
        val authManager: AuthManager,
        val deviceTokenManager: DeviceTokenManager,
        val squireForegroundNotifications: SquireForegroundNotifications,
        val pushNotificationsHeadlessInputs: PushNotificationsHeadless.Inputs,
    )
}
