/*
 * Drives the home appointments section as an MVU view model: update turns each
 * HomeAppointments.Msg and the current State into a new State plus a set of effects, which
 * EffektViewModel runs against deps. The first state takes its customerBookingSummary from the
 * injected args. Both a fresh start and a restore from SavedStateHandle subscribe to inputs,
 * appointment review requests and splash outputs. User actions mostly become NotifyParent outputs,
 * often paired with an analytics event. Splash removal, visibility changes and incoming review
 * requests update state and then pass through acceptApptReviewsRequestsIfPossible.
 */
package com.privovik.squire.screens.home.appointments

import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.AnalyticsEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.privovik.squire.screens.splash.SplashOutput
import javax.inject.Inject

/**
 * Restore receives only the saved State, so the three subscriptions are listed again there; keep
 * both sets in step when adding or removing one.
 */
class HomeAppointmentsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: HomeAppointments.Deps
) : EffektViewModel<HomeAppointments.State, HomeAppointments.Msg, HomeAppointments.Deps>(
    create(
        state = HomeAppointments.State(
            customerBookingSummary = deps.args.customerBookingSummary
        ),
        effects = setOf(
            HomeAppointments.Effects.SubscribeToInputs,
            HomeAppointments.Effects.SubscribeToApptReviewsRequests,
            HomeAppointments.Effects.SubscribeToSplashOutputs
        )
    ),
    restore = { state ->
        create(
            state = state,
            effects = setOf(
                HomeAppointments.Effects.SubscribeToInputs,
                HomeAppointments.Effects.SubscribeToApptReviewsRequests,
                HomeAppointments.Effects.SubscribeToSplashOutputs
            )
        )
    },
    update = { msg, state ->
        when (msg) {
            is HomeAppointments.Msg.SplashScreenOutput -> {
                // Only SplashRemoved changes state; any other splash output leaves the state as it
                // is and adds no effects.
                when (msg.output) {
                    is SplashOutput.SplashRemoved -> {
                        // Every change to splashScreenRemoved, viewVisible or the pending reviews goes
                        // through acceptApptReviewsRequestsIfPossible, so any new input affecting it should
                        // too.
                        HomeAppointments.acceptApptReviewsRequestsIfPossible(state.copy(splashScreenRemoved = true))
                    }
                    else -> create(state, emptySet())
                }
            }
            is HomeAppointments.Msg.OnRefresh -> {
                // Refresh is handed to the parent, and this model's state stays unchanged.
                withEffect(
                    state,
                    HomeAppointments.Effects.NotifyParent(HomeAppointments.Output.Refresh)
                )
            }
            is HomeAppointments.Msg.OnViewVisibilityChanged -> {
                // Both true and false visibility are stored before the acceptance check, so hiding
                // the view also runs the check with viewVisible false.
                HomeAppointments.acceptApptReviewsRequestsIfPossible(state.copy(viewVisible = msg.visible))
            }
            is HomeAppointments.Msg.OnActionButtonClicked -> {
                // Only the Rebook summary state changes the action; a missing summary, a missing
                // state or any other state opens the tapped appointment.
                val customerBookingSummary = state.customerBookingSummary
                val currentState = state.customerBookingSummary?.state
                val appointment = msg.appointment

                if (customerBookingSummary != null && currentState != null) {
                    when (currentState) {
                        HomeAppointmentsInfo.State.Rebook -> {
                            // Takes the first booking that holds an appointment with the same id;
                            // with bookings A{1,2} and B{3}, tapping appointment 3 rebooks B.
                            val bookingOfMatchingAppointment =
                                customerBookingSummary.allBookings.find { customerBooking ->
                                    customerBooking.appointments.any { it.id == appointment.id }
                                }
                            if (bookingOfMatchingAppointment != null) {
                                withEffect(
                                    state,
                                    HomeAppointments.Effects.NotifyParent(
                                        HomeAppointments.Output.Rebook(bookingOfMatchingAppointment)
                                    )
                                )
                            } else {
                                // An unmatched id is logged as an error rather than thrown, and
                                // the message then leaves state and effects unchanged.
                                AssertionException("We could not find the customerBooking for the appointment: ${appointment.id}")
                                    .let { Timber.e(it) }
                                create(state, emptySet())
                            }
                        }
                        // Get default action
                        else -> {
                            // Every summary state other than Rebook falls back to opening the
                            // appointment.
                            withEffect(
                                state,
                                HomeAppointments.Effects.NotifyParent(HomeAppointments.Output.OpenAppointment(appointment))
                            )
                        }
                    }
                } else {
                    // Get default action
                    withEffect(
                        state,
                        HomeAppointments.Effects.NotifyParent(HomeAppointments.Output.OpenAppointment(appointment))
                    )
                }
            }
            is HomeAppointments.Msg.ApptReviewsRequestsReceived -> {
                // Notifications are stored as received and wait to be shown.
                HomeAppointments.acceptApptReviewsRequestsIfPossible(state.copy(pendingApptsReviewsToShow = msg.notifications))
            }
            is HomeAppointments.Msg.OnViewAllAppointmentsClicked -> {
                // The whole summary, which may be null, goes to the parent along with the
                // analytics event.
                create(
                    state = state,
                    effects = setOf(
                        HomeAppointments.Effects.NotifyParent(HomeAppointments.Output.ViewAppointments(state.customerBookingSummary)),
                        AnalyticsEffects.SendEvent(
                            "home.appointments.appointments",
                            analyticsProvider = { deps: HomeAppointments.Deps -> deps.analyticsService }
                        )
                    )
                )
            }
            is HomeAppointments.Msg.OnAppointmentClicked -> {
                // isMainAppt only selects the analytics event name; the navigation output is the
                // same in both cases.
                create(
                    state = state,
                    effects = setOf(
                        HomeAppointments.Effects.NotifyParent(HomeAppointments.Output.OpenAppointment(msg.appointment)),
                        AnalyticsEffects.SendEvent(
                            if (msg.isMainAppt) "home.appointments.main_details" else "home.appointments.details",
                            analyticsProvider = { deps: HomeAppointments.Deps -> deps.analyticsService }
                        )
                    )
                )
            }
            is HomeAppointments.Msg.OnBookClicked -> {
                // Book receives the current state, and the booking itself is left to that effect.
                create(
                    state = state,
                    effects = setOf(
                        HomeAppointments.Effects.Book(state),
                        AnalyticsEffects.SendEvent(
                            "home.appointments.book",
                            analyticsProvider = { deps: HomeAppointments.Deps -> deps.analyticsService }
                        )
                    )
                )
            }
            is HomeAppointments.Msg.InputReceived -> {
                // ViewVisible is the only Input case, and it updates viewVisible exactly as
                // OnViewVisibilityChanged does.
                when (val input = msg.input) {
                    is HomeAppointments.Input.ViewVisible ->
                        HomeAppointments.acceptApptReviewsRequestsIfPossible(state.copy(viewVisible = input.visible))
                }
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)
