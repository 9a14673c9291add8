/*
 * Holds the messages, state, inputs, outputs, dependencies and side effects of the home
 * appointments section, in a message/state/effect style. Outside events become Msg values through
 * three subscription effects, over the controller inputs, the review-request flow and the splash
 * outputs. Results leave through ParentListener.onOutput3, or by emitting review infos into the
 * headless review inputs. Pending review notifications are kept in State until both the splash
 * screen is removed and the view is visible. Then acceptApptReviewsRequestsIfPossible hands them
 * to AcceptApptReviewsRequests once.
 */
package com.privovik.squire.screens.home.appointments

import timber.log.Timber
import android.os.Parcelable
import android.os.SystemClock
import com.privovik.alerts.AlertShower
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.common.trymonad.getOrNull
import com.privovik.common.utils.TransientParceler
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.data.features.appointments.Appointment.Booked
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.appointments.CustomerBookingSummary.CustomerBooking
import com.privovik.squire.data.features.customers.Notification
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.screens.appt_reviews.headless.ApptReviewsHeadless
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewInfo
import com.privovik.squire.screens.appt_reviews.main.data.createFromBooked
import com.privovik.squire.screens.home.appointments.data.HomeAppointmentsArgs
import com.privovik.squire.screens.splash.SplashOutput
import com.privovik.squire.screens.splash.SplashOutputs
import com.privovik.squire.utils.mvu.FlowNavigation
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import navigation.Navigator

object HomeAppointments {
    /**
     * Shows the pending appointment reviews once the view is visible and the splash screen has been removed
     */
    fun acceptApptReviewsRequestsIfPossible(state: State) =
        if (state.pendingApptsReviewsToShow != null && state.splashScreenRemoved && state.viewVisible) {
            // The pending list is cleared in the same step that emits the effect, so calling this
            // again with the new state emits nothing more. The 1000 ms delay is applied inside the
            // effect before the reviews are resolved.
            state.copy(pendingApptsReviewsToShow = null)
                .withEffect(
                    Effects.AcceptApptReviewsRequests(
                        customerBookingSummary = state.customerBookingSummary,
                        notifications = state.pendingApptsReviewsToShow,
                        delayInMs = 1000L,
                    )
                )
        } else {
            // Example: pending holds 2 notifications, viewVisible is true and splashScreenRemoved
            // is false, so only this log runs and the list is kept. It is emitted on a later call,
            // once the splash flag becomes true.
            if (state.pendingApptsReviewsToShow != null) {
                Timber.d("Cannot AcceptApptReviewsRequests just yet (viewVisible: ${state.viewVisible}, splashScreenRemoved: ${state.splashScreenRemoved}")
            }
            // The state is returned unchanged with no effects, so a waiting list survives until
            // both flags are true.
            state.withEffects(emptySet())
        }

    sealed interface Msg {
        /**
         *  Controller
         */
        data class InputReceived(val input: Input) : Msg

        data class SplashScreenOutput(val output: SplashOutput) : Msg

        /**
         * View
         */
        data class OnViewVisibilityChanged(val visible: Boolean) : Msg

        /**
         * OnViewAllAppointmentsClicked and OnBookClicked override createdAt with
         * SystemClock.elapsedRealtime() taken when the message is built. The other two user
         * actions keep whatever the base class provides.
         */
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg

        data class OnAppointmentClicked(
            val appointment: Booked,
            val isMainAppt: Boolean
        ) : UserAction()

        data class OnActionButtonClicked(val appointment: Booked) : UserAction()

        data class OnViewAllAppointmentsClicked(
            override val createdAt: Long = SystemClock.elapsedRealtime(),
        ) : UserAction()

        data class OnBookClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) :
            UserAction()

        /**
         *  Core
         */
        data object OnRefresh : Msg

        /**
         *  Model.ApptReviews
         */
        data class ApptReviewsRequestsReceived(val notifications: List<Notification.AppointmentReviews>) : Msg
    }

    /**
     * ViewVisible is the only input; SubscribeToInputs wraps each one in Msg.InputReceived.
     */
    sealed class Input {
        data class ViewVisible(val visible: Boolean) : Input()
    }


    sealed class Output {
        data class OpenAppointment(val appointment: Booked) : Output()
        data class ViewAppointments(val customerBookingSummary: CustomerBookingSummary?) : Output()
        data class Rebook(val customerBooking: CustomerBooking) : Output()
        data class BookAtShop(val shop: Shop?) : Output()
        data object Refresh : Output()

    }

    @Parcelize
    data class State(
        val isLoading: Boolean = false,
        val isFlagship: Boolean = false,
        val customerBookingSummary: @WriteWith<CustomerBookingSummaryParceler> CustomerBookingSummary? = null,
        val viewVisible: Boolean = false,

        /**
         * To avoid showing modals (eg. appointment reviews) before the splash screen is removed
         */
        val splashScreenRemoved: Boolean = false,
        val pendingApptsReviewsToShow: List<Notification.AppointmentReviews>? = null,
    ) : Parcelable {
        /**
         * sortedBookings is declared in the class body, not the constructor, so Parcelize does not
         * write it and it is recomputed from customerBookingSummary. A null summary gives an empty
         * list. Every booking needs at least one appointment, or first() throws
         * NoSuchElementException. Example: main at 10:00 and others at 9:00 and 11:00 give the
         * order 9:00, 10:00, 11:00. sortedBy is stable, so on a tie the main booking stays ahead.
         */
        val sortedBookings: List<CustomerBooking> =
            customerBookingSummary?.run {
                mainBooking?.let { listOf(it) }.orEmpty() + otherBookings
            }.orEmpty()
                .sortedBy { it.appointments.first().dateTime }
    }


    object CustomerBookingSummaryParceler : TransientParceler<CustomerBookingSummary?>(null)

    /**
     * With one extra slot and DROP_OLDEST, emit never suspends, and a lagging collector sees only
     * the newest pending input. With no collector, inputs are lost because replay is zero.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * onOutput3 is called by NotifyParent and Book, on the coroutine running the effect.
     */
    interface ParentListener {
        fun onOutput3(output: Output)
    }

    /**
     * router, errorDelegate and alertShowerInputs lack val. They are requested from injection but
     * are not stored, so no effect can reach them through Deps.
     */
    class Deps @Inject constructor(
        val args: HomeAppointmentsArgs,
        @FlowNavigation router: Navigator,
        val inputs: Inputs,
        val parentListener: ParentListener,
        val brandInfoProvider: BrandInfoProvider,
        // Internal
        errorDelegate: ErrorDelegate,
        alertShowerInputs: AlertShower.Inputs,
        val appointmentsRepository: AppointmentsRepository,
        val analyticsService: AnalyticsService,


        // Model
        val apptReviewsRequestFlow: ApptReviewsHeadless.ApptReviewsRequestFlow,
        val apptReviewsHeadlessInputs: ApptReviewsHeadless.Inputs,

        // Inputs
        val splashOutputs: SplashOutputs,
    )

    /**
     * Each effect delegates to an Effekt built from a lambda that gets Deps as its second
     * argument. The subscription effects return a Flow of Msg, while the one-shot effects do their
     * work and return null, so they feed nothing back.
     */
    class Effects {
        /*
        GLOBAL SUBSCRIPTIONS
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt(
            { _, it -> it.inputs.map { Msg.InputReceived(it) } }
        )

        object SubscribeToApptReviewsRequests : Effekt<Deps, Msg> by Effekt(
            { _, it ->
                it.apptReviewsRequestFlow
                    .map {
                        Msg.ApptReviewsRequestsReceived(it)
                    }
            }
        )

        object SubscribeToSplashOutputs : Effekt<Deps, Msg> by Effekt(
            { _, it ->
                it.splashOutputs
                    .map {
                        Msg.SplashScreenOutput(it)
                    }
            }
        )


        /**
         * Each notification is resolved first from the summary's allBookings, then from
         * appointmentsRepository, and is dropped when both fail. Example: of 3 notifications, one
         * found locally, one fetched and one missing, a list of 2 infos is emitted.
         */
        data class AcceptApptReviewsRequests(
            val customerBookingSummary: CustomerBookingSummary?,
            val notifications: List<Notification.AppointmentReviews>,
            val delayInMs: Long = 0,
        ) : Effekt<Deps, Msg> by Effekt(
            { _, it ->
                delay(delayInMs)
                // A match in the summary counts only if its barber is non-null. A match without a
                // barber makes firstNotNullOfOrNull go on to other bookings, and then fall back to
                // the API fetch.
                val apptsReviewsInfos =
                    notifications.mapNotNull { notification ->
                        val apptReviewInfo: ApptReviewInfo? =
                            customerBookingSummary
                                ?.allBookings
                                ?.firstNotNullOfOrNull { customerBooking ->
                                    customerBooking.appointments.firstOrNull { booked ->
                                        booked.id == notification.appointmentId
                                    }?.let { booked ->
                                        booked.barber?.let {
                                            createFromBooked(booked = booked, notificationId = notification.reviewId)
                                        }
                                    }
                                }
                            ?: it
                                .appointmentsRepository
                                .getAppointment(notification.appointmentId)
                                .getOrNull()
                                ?.let {
                                    Timber.e("Appt not found in CBS for ApptReview: $notification, but we fetched it from the API.")
                                    // The fetched appointment is cast to Booked, so any other
                                    // Appointment subtype throws ClassCastException. This path
                                    // does not check barber.
                                    createFromBooked(booked = (it as Booked), notificationId = notification.reviewId)
                                }
                            ?: null
                                .also {
                                    // null.also runs the log and still yields null, so mapNotNull
                                    // leaves this notification out.
                                    Timber.e("Appt not found in CBS and not fetched successfully from the API for ApptReview: $notification")
                                }

                        apptReviewInfo
                    }

                // emit is called even when every notification failed, sending an empty list, and
                // it may suspend until the headless inputs accept it.
                it.apptReviewsHeadlessInputs.emit(
                    ApptReviewsHeadless.Input.ShowApptReviews(apptsReviewsInfos)
                )
                // Returning null means the effect produces no follow-up Msg.
                null
            }
        )

        data class NotifyParent(
            val output: Output,
            val delayInMillis: Long = 0,
        ) : Effekt<Deps, Msg> by Effekt(
            { _, it ->
                delay(delayInMillis)
                // The output is delivered only after delayInMillis, which is 0 unless the creator
                // sets it.
                it.parentListener.onOutput3(output)
                null
            }
        )

        /**
         * Uses the State captured when the effect was built, not a later one. Example: a brand
         * shop count of 1 with the earliest booking at shop A gives BookAtShop(A). A count of 3
         * gives BookAtShop(null). A count of 0 or 1 with no bookings also gives null.
         */
        data class Book(
            val state: State,
        ) : Effekt<Deps, Msg> by Effekt({ _, it ->
            val singleShopInACompany =
                if (it.brandInfoProvider.getBrandShopsCount() > 1) null
                else state.sortedBookings.firstOrNull()?.appointments?.first()?.shop

            it.parentListener.onOutput3(
                Output.BookAtShop(singleShopInACompany)
            )
            null
        })
    }
}
