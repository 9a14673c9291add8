/*
 * Runs the app's top-level screen logic as a model-view-update loop. init starts from a State with
 * initialized false and a set of startup effects, most of which subscribe to an outside stream
 * (splash, logout requests, deep links, surveys, pop-up approvals, foreground notifications) and
 * turn each item into a Msg. update maps each Msg to the next State and the effects to run, and
 * handleDeepLinkFeatureOutput is its branch for deep-link results. Effects get the injected Deps
 * when they run, and the one-shot effects in this object hand no flow back. State is Parcelable so
 * it can be saved and restored with its once-only root-setup flag.
 */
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
import com.privovik.squire.data.auth.AuthState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map

object Main {
    /**
     * initialized records whether the home root has been installed; foregroundNotification holds
     * the latest foreground notification, wrapped in a new Event each time one arrives, and stays
     * null until the first one.
     */
    data class State(
        val initialized: Boolean,
        val foregroundNotification: Event<SquireForegroundNotification>? = null
    ) : Parcelable {
        /**
         * Returning 0 declares that the parcel carries no file descriptors or other special
         * objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in a fixed order: initialized as 1 or 0, then the notification.
         * createFromParcel must read them back in that same order. A null notification is written
         * as null and comes back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeInt(if (initialized) 1 else 0)
            writeParcelable(foregroundNotification, flags)
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild a State from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<State> {
            /**
             * Any nonzero int reads as true, so the 1 or 0 written above round-trips. The State
             * class loader is passed so the notification's Parcelable class can be resolved.
             */
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                State(
                    initialized = readInt() != 0,
                    foregroundNotification = readParcelable(State::class.java.classLoader)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }
    }

    /**
     * SetupRootScreen, LogoutRequested, DeepLinkFeatureOutput, SurveysHeadlessOutput and
     * SquireForegroundNotificationReceived come from the subscriptions started in init; the rest
     * reach update from outside this object.
     */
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
     * The pop-up subscription listens only for approvals of SurveyCampaignPopUpMessage and turns
     * them into messages through CampaignPopUpMessageMapper. Its Deps are built from the same two
     * fields as the request in update.
     */
    fun init(): Upd<State, Msg, Deps> = create(State(initialized = false),
        setOf<Effekt<Deps, Msg>>(
            Effects.ShowSplashAndThenContent,
            Effects.SubscribeToLogoutRequests,
            Effects.SubscribeToDeepLinksHeadlessOutput,
            Effects.SubscribeToSurveysHeadlessOutputs,
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                clazz = SurveyCampaignPopUpMessage::class.java,
                map = CampaignPopUpMessageMapper,
                popUpMessages = { PopUpMessagesHeadless.Deps(it.popUpMessagesHeadlessInputs, it.popUpMessagesHeadlessOutputs) }
            ),
            Effects.RegisterFcmAndPushPermissions,
            Effects.SubscribeToSquireForegroundNotifications,
        )
    )

    /**
     * R is Unit for one-shot effects and Flow<Msg> for subscriptions. body invokes run with the
     * scope as receiver and keeps the result only if it is a Flow, so a Unit result becomes null.
     * The cast checks only that the result is a Flow, not its element type.
     */
    sealed class Effects<R>(val run: suspend CoroutineScope.(Deps) -> R) : Effekt<Deps, Msg> {

        // A subscription's flow is handed to the runtime; a one-shot effect hands nothing back.
        @Suppress("UNCHECKED_CAST")
        override val body: suspend (CoroutineScope, Deps) -> Flow<Msg>? = { scope, deps -> scope.run(deps) as? Flow<Msg> }

        // Tracks one screen view with no extra parameters. ClassName reports the class's simple
        // name, ExplicitName reports its given name, and DoNotTrack sends nothing.
        class SendScreenViewEvent(screenName: AnalyticsScreenName) : Effects<Unit>({ deps ->
            when (screenName) {
                is AnalyticsScreenName.ClassName -> deps.analyticsService.trackScreenView(
                    screenName.clazz.simpleName,
                    emptyMap()
                )
                is AnalyticsScreenName.ExplicitName -> deps.analyticsService.trackScreenView(
                    screenName.name,
                    emptyMap()
                )
                is AnalyticsScreenName.DoNotTrack -> Unit
            }
        })

        // Sets up the root screen once the splash is done, then stays active until cancelled.
        object ShowSplashAndThenContent : Effects<Flow<Msg>>({ deps ->
            channelFlow {
                // channelFlow lets the splash callback call the suspending send from the producer
                // scope, so the splash finishing becomes a single SetupRootScreen message.
                deps.splashController.showSplash {
                    send(Msg.SetupRootScreen)
                }
                awaitCancellation()
            }
        })

        // Each emission becomes one LogoutRequested, whatever its value; the emitted value itself
        // is dropped.
        object SubscribeToLogoutRequests : Effects<Flow<Msg>>({ deps ->
            deps.logoutRequester.map { Msg.LogoutRequested }
        })

        object SubscribeToDeepLinksHeadlessOutput : Effects<Flow<Msg>>({ deps ->
            deps.deepLinksHeadlessOutputs.map { Msg.DeepLinkFeatureOutput(it) }
        })

        object SubscribeToSquireForegroundNotifications : Effects<Flow<Msg>>({ deps ->
            deps.squireForegroundNotifications.map { Msg.SquireForegroundNotificationReceived(it) }
        })

        // Wraps one input for the deep-link feature and delivers it through the sendDeepLinkInput
        // extension on Deps.
        class SendDeepLinkInput(
            val input: DeepLinksHeadless.Input
        ) : Effects<Unit>({ it.sendDeepLinkInput(input) })

        // Carries one RootFlow input, either an AppStart choice from a deep-link result or one
        // from a tapped notification, to sendRootFlowInput on Deps.
        class SendRootFlowInput(
            val input: RootFlow.Input
        ) : Effects<Unit>({ it.sendRootFlowInput(input) })

        /** The auth manager announces its own sign-outs here too: only a request while signed in signs out. */
        object SignOut : Effects<Unit>({ if (it.authManager.getAuthState() !is AuthState.SignedOut) it.authManager.signOut() })

        object RegisterFcmAndPushPermissions : Effects<Unit>({ it.registerFcmAndPushPermissions() })

        object SubscribeToSurveysHeadlessOutputs : Effects<Flow<Msg>>({ deps ->
            deps.surveysHeadlessOutputs.map { Msg.SurveysHeadlessOutput(it) }
        })

        // update runs this alongside the survey navigation whenever a campaign pop-up is approved.
        object NotifyInAppReviewAboutNpsShowing : Effects<Unit>({ it.notifyInAppReviewAboutNpsShowing() })
    }

    /**
     * Only SetupRootScreen and SquireForegroundNotificationReceived change State; every other
     * branch keeps it and only adds effects. SetupRootScreen installs the home root only while
     * initialized is false, so a repeated splash signal, or a restored State already marked
     * initialized, leaves navigation untouched. An approved campaign message both opens the
     * surveys flow and notifies in-app review. OnViewReCreated returns the state unchanged with no
     * effects.
     */
    fun update(msg: Msg, state: State): Upd<State, Msg, Deps> = when (msg) {
        is Msg.DeepLinkReceived -> state.withEffect(Effects.SendDeepLinkInput(DeepLinksHeadless.Input.DeepLinkIntent(msg.intent)))
        is Msg.DeepLinkFeatureOutput -> handleDeepLinkFeatureOutput(state, msg)
        // A survey asks to be shown through the pop-up queue; the approval comes back as ShowCampaignPopUpMessage.
        is Msg.SurveysHeadlessOutput -> when (val output = msg.surveysHeadlessOutput) {
            is SurveysHeadless.Output.ShowSurveyPopUp -> state.withEffect(
                SharedPopUpMessagesEffects.RequestPopUpShowing(output.message, false) {
                    // Uses the same two pop-up fields as the approval subscription in init, so a
                    // request and the approval it waits for share one input/output pair.
                    PopUpMessagesHeadless.Deps(it.popUpMessagesHeadlessInputs, it.popUpMessagesHeadlessOutputs)
                }
            )
        }
        is Msg.ShowCampaignPopUpMessage -> create(state, setOf(
            NavigationEffects.NavigateTo(Screens.Surveys.flow(msg.message)) { it.router },
            Effects.NotifyInAppReviewAboutNpsShowing,
        ))
        is Msg.SetupRootScreen -> if (state.initialized) create(state) else
            state.copy(initialized = true).withEffect(NavigationEffects.NewRoot(Screens.Android.home()) { it.router })
        is Msg.ScreenStarted -> state.withEffect(Effects.SendScreenViewEvent(msg.analyticsScreenName))
        is Msg.OnViewReCreated -> create(state)
        is Msg.SquireForegroundNotificationReceived -> create(state.copy(foregroundNotification = Event(msg.squireNotification)))
        // A fresh root flow (home) drops the signed-in screens.
        is Msg.LogoutRequested -> create(state, setOf(Effects.SignOut, NavigationEffects.NewRoot(Screens.Android.home(), LogoutRouterSelector)))
        // A tapped banner opens its appointment the way a deep link with that code or id would.
        is Msg.OnSquireForegroundNotificationClicked -> {
            val notification = msg.squireNotification
            val code = notification.confirmationCode
            val appointmentId = notification.appointmentId
            // The confirmation code takes precedence. A notification with both a code and an
            // appointment id opens by code, one with only an id opens by id, and one with neither
            // returns the state unchanged and runs no effect.
            when {
                code != null -> state.withEffect(Effects.SendRootFlowInput(RootFlow.Input.AppStart.DeepLinkReservationCode(code)))
                appointmentId != null -> state.withEffect(Effects.SendRootFlowInput(RootFlow.Input.AppStart.DeepLinkAppointmentId(appointmentId)))
                else -> create(state)
            }
        }
    }

    /**
     * Each branch sends exactly one RootFlow AppStart input and leaves State unchanged. A web link
     * starts the root flow with Default and also opens the page on the router.
     * DeepLinkProcessingSucceededWithAppt is handled like a reservation code, using
     * openAppointmentWithCode.
     */
    fun handleDeepLinkFeatureOutput(
        state: State,
        msg: Msg.DeepLinkFeatureOutput
    ): Upd<State, Msg, Deps> = when (val output = msg.output) {
        is DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithWebLink ->
            create(state,
                setOf<Effekt<Deps, Msg>>(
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

    /**
     * Built by dependency injection. router is the Navigator bound under the FlowNavigation
     * qualifier. Every navigation effect in update uses it, except the logout root change, which
     * picks its router through LogoutRouterSelector.
     */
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
