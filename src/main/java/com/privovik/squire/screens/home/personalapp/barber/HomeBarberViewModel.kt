/*
 * Runs the personal-app barber home screen as a message-driven loop, where each step returns a new
 * State plus a set of effects to run against Deps. A first start from a simple config loads the
 * startup config, while a full config is reported as loaded at once. A restore always resubscribes
 * to inputs and reloads. A successful load stores the config and clears processing. A failed load
 * does nothing on 401, disconnects the barber when access is denied or the server answers 404, and
 * reports LoadFailed otherwise. User clicks become Output values sent to the parent through
 * NotifyParent.
 */
package com.privovik.squire.screens.home.personalapp.barber

import timber.log.Timber
import androidx.lifecycle.SavedStateHandle
import com.privovik.common.network.SquireException
import com.privovik.common.presentation.effects.AnalyticsEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.squire.data.network.error.RetrofitException
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.Deps
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.Effects
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.Input
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.Msg
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.Output
import com.privovik.squire.screens.home.personalapp.barber.HomeBarber.State
import com.privovik.squire.screens.home.personalapp.data.PersonalAppConfig
import com.privovik.squire.screens.home.personalapp.data.PersonalAppDeniedException
import javax.inject.Inject

/**
 * Hands the base class three functions: init for a fresh start, restore taking an existing State,
 * and update mapping each Msg and current State to the next State and effects.
 */
class HomeBarberViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: Deps
) : EffektViewModel<State, Msg, Deps>(
    init = deps.initialUpd(),
    restore = { currentState ->
        run {
            // The effects here are not part of State, so restoring a State alone would bring back
            // no input subscription; it is added again along with a fresh load that uses the ids
            // stored in State.
            val effects = buildSet<Effekt<Deps, Msg>> {
                add(Effects.SubscribeToInputs)
                add(
                    Effects.LoadStartUpConfig(
                        barberId = currentState.barberId,
                        shopId = currentState.shopId
                    )
                )
            }
            // processing is set to true to match the load started above; only StartUpConfigLoaded
            // clears it.
            create(
                state = currentState.copy(processing = true),
                effects = effects
            )
        }
    },
    update = { msg, currentState ->
        run {
            // Each branch yields an update: create takes a set of effects (possibly empty) and
            // withEffect takes exactly one.
            when (msg) {
                is Msg.UserAction -> when (msg) {

                    is Msg.BookNewAppointmentClicked -> {
                        val config = currentState.config
                        // Only a full config carries a shop and a barber, for example after a
                        // successful startup load. A simple config here is logged as an assertion,
                        // and the click is dropped with no state change and no effects.
                        if (config !is PersonalAppConfig.FullPersonalAppConfig) {
                            val exception =
                                AssertionException("Shop or barber is null when trying to book a new appointment")
                            Timber.e(exception)
                            create(currentState, emptySet())
                        } else {
                            create(
                                currentState,
                                setOf(
                                    Effects.NotifyParent(
                                        Output.BookShopAndBarber(
                                            shop = config.shop,
                                            barber = config.barber
                                        )
                                    ),
                                    AnalyticsEffects.SendEvent(
                                        eventName = "home_indy_welcome_book_appointment",
                                        analyticsProvider = { deps: Deps -> deps.analytics }
                                    )
                                )
                            )
                        }
                    }


                    is Msg.MoreAppointmentsClicked ->
                        create(
                            state = currentState,
                            effects = setOf(
                                Effects.NotifyParent(
                                    output = Output.ViewAppointments(
                                        summary = currentState.summary
                                    )
                                )
                            )
                        )

                    is Msg.AppointmentClicked ->
                        create(
                            state = currentState,
                            effects = setOf(
                                Effects.NotifyParent(
                                    Output.OpenBookingInfo(
                                        booking = msg.booking
                                    )
                                )
                            )
                        )

                }

                is Msg.InputReceived -> when (msg.input) {
                    // A reload requested through inputs reads barberId and shopId from State
                    // rather than from the config, and marks processing until the result message
                    // arrives.
                    Input.LoadBarberInfo -> {
                        withEffect(
                            state = currentState.copy(processing = true),
                            effect = Effects.LoadStartUpConfig(
                                barberId = currentState.barberId,
                                shopId = currentState.shopId
                            )
                        )
                    }
                }

                is Msg.StartUpConfigLoaded -> when (val startUpConfig = msg.startUpConfig) {
                    is Try.Failure -> {
                        val throwable = startUpConfig.error

                        // The error is logged before it is classified, so every failure is logged,
                        // including a 401 that is otherwise ignored.
                        Timber.e(throwable, "Error loading personal app home")

                        // Unauthorized responses produce no effects
                        if (throwable is RetrofitException && throwable.response?.code() == 401) {
                            // State is returned as is, so processing keeps its current value,
                            // which is true after any load started in this file.
                            create(currentState, emptySet())
                        } else when (throwable) {
                            is PersonalAppDeniedException ->
                                create(
                                    currentState,
                                    setOf(
                                        Effects.DisconnectFromBarber,
                                        Effects.NotifyParent(
                                            Output.BarberWasDisconnected
                                        )
                                    )
                                )

                            is SquireException.HttpException ->
                                if (throwable.code == 404) {
                                    // A 404 is handled like a denied personal app: the barber is
                                    // disconnected and the parent is told. As in the 401 case,
                                    // processing is not cleared.
                                    create(
                                        currentState,
                                        setOf(
                                            Effects.DisconnectFromBarber,
                                            Effects.NotifyParent(
                                                Output.BarberWasDisconnected
                                            )
                                        )
                                    )
                                } else {
                                    // Any other HTTP code, for example 500, clears processing and
                                    // hands the error to the parent as LoadFailed.
                                    withEffect(
                                        state = currentState.copy(processing = false),
                                        effect = Effects.NotifyParent(
                                            Output.LoadFailed(throwable)
                                        )
                                    )
                                }

                            else -> withEffect(
                                state = currentState.copy(processing = false),
                                effect = Effects.NotifyParent(
                                    Output.LoadFailed(throwable)
                                )
                            )
                        }
                    }

                    is Try.Success -> create(
                        state = currentState.copy(
                            processing = false,
                            config = startUpConfig.value
                        ),
                        effects = buildSet<Effekt<Deps, Msg>> {
                            // Analytics depend on the summary already in State, not on the loaded
                            // config, because the load never changes summary.
                            add(Effects.NotifyParent(Output.LoadedBarberInfo))
                            // A null summary or one without a mainBooking sends
                            // "home_indy_welcome". Any mainBooking sends
                            // "home_indy_appointment_list".
                            val hasAppointment = currentState.summary?.mainBooking != null
                            add(
                                AnalyticsEffects.SendEvent(
                                    eventName = if (hasAppointment) {
                                        "home_indy_appointment_list"
                                    } else {
                                        "home_indy_welcome"
                                    },
                                    analyticsProvider = { deps: Deps -> deps.analytics }
                                )
                            )
                        }
                    )
                }

                is Msg.CanShowUpActions ->
                    withEffect(
                        state = currentState,
                        effect = Effects.NotifyParent(output = Output.CanShowUpActions(msg.showUpActions))
                    )
            }
        }
    },
    dependencies = deps,
    savedStateHandle = savedStateHandle
)

/**
 * Builds the first State from args, which destructures into a config and a summary, and always
 * starts the input subscription.
 */
private fun Deps.initialUpd() : Upd<State, Msg, Deps> {
    val (config, summary) = args
    val state = State(
        config = config,
        summary = summary
    )
    val effects = buildSet {
        add(Effects.SubscribeToInputs)
    }

    // The when covers both config types with no else branch. A simple config starts a load with
    // its own ids under processing. A full config needs no load, so the parent is told at once and
    // processing stays at its default.
    return when(config) {
        is PersonalAppConfig.SimplePersonalAppConfig -> create(
            state = state.copy(processing = true),
            effects = effects + setOf(
                Effects.LoadStartUpConfig(
                    barberId = config.barberId,
                    shopId = config.shopId
                )
            )
        )
        is PersonalAppConfig.FullPersonalAppConfig -> create(
            state = state,
            effects = effects + setOf(Effects.NotifyParent(Output.LoadedBarberInfo))
        )
    }
}
