/*
 * Turns a launch Intent into exactly one DeepLinkProcessingFinished output, using an MVU loop that
 * keeps no state. A caller emits Input.DeepLinkIntent into Inputs, SubscribeToInputs wraps it as
 * InputReceived, and update starts ProcessDeepLinkIntent. That effect reads the Intent's extras
 * and then its data URI, and replies with DeepLinkResultLoaded. update then emits an output,
 * tracks analytics or shows an alert; for a short link it first runs LoadShortDeepLink, which
 * reads the redirect target and replies with ShortLinkProcessed. Results leave through the Outputs
 * shared flow, so whoever needs them must be collecting Outputs before the result is emitted.
 */
package com.privovik.squire.screens.home.deep_links

import timber.log.Timber
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.AlertShower
import com.privovik.alerts.data.AlertType
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import com.privovik.squire.utils.deeplink.DeepLinkMalformedException
import com.privovik.squire.utils.deeplink.DeepLinkResult
import com.privovik.squire.utils.deeplink.DeepLinksAnalytics
import com.privovik.squire.utils.deeplink.UnknownDeepLinkException
import com.privovik.squirecutzconnect.R
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

object DeepLinksHeadless {

    @Parcelize
    object State : Parcelable {
        // No state required - all processing happens in Effects
    }

    sealed class Msg {
        // Receive input from the deep link processor
        data class InputReceived(val input: Input) : Msg()

        // Returns from parsing a regular deep link
        data class DeepLinkResultLoaded(val deepLinkResult: DeepLinkResult) : Msg()

        // Returns from processing a short link
        data class ShortLinkProcessed(val shortDeepLinkUrl: String, val deepLinkResult: DeepLinkResult) : Msg()
    }

    /**
     * Each effect returns either a flow of messages that goes back into update, or null when it
     * only does side work.
     */
    object Effects {
        // Subscribe to the input stream
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        // The main effect: process a deep link intent
        data class ProcessDeepLinkIntent(val intent: Intent) : Effekt<Deps, Msg> by Effekt({ _, deps ->

            // Intent extras take precedence over the intent data
            val result = when {
                // The order of these checks sets priority: reservationCode, then confirmationCode,
                // then appointmentId, then the data URI. For example, an Intent with both
                // reservationCode and appointmentId yields ReservationCode, and appointmentId
                // stays in the extras. Removing the used extra means a later run over the same
                // Intent object does not return this result again.
                intent.extras?.getString("reservationCode") != null -> {
                    DeepLinkResult.ReservationCode(intent.extras?.getString("reservationCode")!!)
                        .also { intent.removeExtra("reservationCode") }
                }
                intent.extras?.getString("confirmationCode") != null -> {
                    // A confirmationCode produces the same ReservationCode result as a
                    // reservationCode.
                    DeepLinkResult.ReservationCode(intent.extras?.getString("confirmationCode")!!)
                        .also { intent.removeExtra("confirmationCode") }
                }
                intent.extras?.getString("appointmentId") != null -> {
                    DeepLinkResult.Appointment(
                        appointmentId = intent.extras?.getString("appointmentId")!!
                    ).also { intent.removeExtra("appointmentId") }
                }
                intent.data != null -> {
                    // Only the data URI goes through DeepLinkHelper; it is cleared once parsed, so
                    // the same Intent gives NoDeepLink on a later run.
                    deps.deepLinkHelper.parseDeepLink(intent.data!!)
                        .also { intent.data = null }
                }
                else -> {
                    DeepLinkResult.NoDeepLink
                }
            }

            // Every intent produces exactly one message, even when there is no deep link.
            flowOf(Msg.DeepLinkResultLoaded(result))
        })

        // Report the resolved deep link to analytics
        data class TrackAnalytics(val deepLinkResult: DeepLinkResult) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.deepLinksAnalytics.logDeepLinkOpened(deepLinkResult)
            // Nothing to send back to update after logging.
            null
        })

        // Handle short link resolution: read the redirect target without following it
        data class LoadShortDeepLink(val shortDeepLinkUrl: String) : Effekt<Deps, Msg> by Effekt({ _, deps -> withContext(Dispatchers.IO) {
            // Runs on Dispatchers.IO because the header read blocks on network. openConnection
            // does not connect; getHeaderField sends the request.
            val connection = URL(shortDeepLinkUrl).openConnection() as HttpURLConnection
            // With redirects off, a 3xx response keeps its Location header, which holds the target
            // deep link instead of the followed page.
            connection.instanceFollowRedirects = false
            val resolvedDeepLink = try {
                // Returns null when the response has no Location header; the elvis below then
                // falls back to parsing the short URL itself. The finally disconnects whether the
                // read succeeds or throws.
                connection.getHeaderField("Location")
            } finally {
                connection.disconnect()
            } ?: shortDeepLinkUrl
            // If there was no redirect, the short URL is parsed again and may come back as
            // ShortLink. update then ends with WithNoData instead of resolving it again.
            val deepLinkResult = deps.deepLinkHelper.parseDeepLink(Uri.parse(resolvedDeepLink))

            // Analytics for short links are logged here, after resolution, which is why the
            // ShortLinkProcessed branches in update add no TrackAnalytics.
            deps.deepLinksAnalytics.logDeepLinkOpened(deepLinkResult)

            flowOf(Msg.ShortLinkProcessed(shortDeepLinkUrl, deepLinkResult))
        } })

        /**
         * A MutableSharedFlow with no replay or buffer suspends emit until current collectors take
         * the value; if nothing is collecting, the output is lost.
         */
        data class NotifyOutput(val output: Output) : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.outputs.emit(output)
            null
        })
    }

    /**
     * State is passed back unchanged in every branch; each message only selects effects.
     */
    fun update(message: Msg, state: State): Upd<State, Msg, Deps> = when (message) {
        is Msg.InputReceived -> when (val input = message.input) {
            is Input.DeepLinkIntent -> withEffect(
                state,
                Effects.ProcessDeepLinkIntent(input.intent),
            )
        }

        is Msg.DeepLinkResultLoaded -> when (val deepLinkResult = message.deepLinkResult) {
            is DeepLinkResult.Appointment -> create(
                state,
                setOf(
                    Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithApptId(deepLinkResult.appointmentId)),
                    Effects.TrackAnalytics(deepLinkResult),
                ),
            )

            is DeepLinkResult.ReservationCode -> create(
                state,
                setOf(
                    Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithReservationCode(deepLinkResult.code)),
                    Effects.TrackAnalytics(deepLinkResult),
                ),
            )

            is DeepLinkResult.ShortLink -> {
                // No analytics yet; the short link is tracked once resolved, in LoadShortDeepLink.
                val shortDeepLinkUrl = deepLinkResult.link
                withEffect(
                    state,
                    Effects.LoadShortDeepLink(shortDeepLinkUrl),
                )
            }

            is DeepLinkResult.MalformedDeepLink -> {
                // A malformed link is logged, processing finishes with no data, and an error alert
                // is sent through alertShowerInputs.
                Timber.e(DeepLinkMalformedException(deepLinkResult.link))
                create(
                    state,
                    setOf(
                        Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
                        AlertEffects.ShowAlert(
                            Text.ResText(R.string.error_deeplink_generic),
                            AlertType.Error
                        ) { deps: Deps -> deps.alertShowerInputs },
                    ),
                )
            }

            is DeepLinkResult.UnknownDeepLink -> {
                // On the first pass an unknown link ends with no data and no alert, unlike the
                // resolved case below.
                Timber.e(UnknownDeepLinkException(deepLinkResult.link))
                withEffect(
                    state,
                    Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
                )
            }

            is DeepLinkResult.NoDeepLink -> {
                // An Intent with no extras and no data is a normal launch, logged at info level,
                // not as an error.
                Timber.i("No deep link provided - regular app launch")
                withEffect(
                    state,
                    Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
                )
            }
        }


        is Msg.ShortLinkProcessed -> when (val deepLinkResult = message.deepLinkResult) {
            is DeepLinkResult.Appointment -> withEffect(
                state,
                Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithApptId(deepLinkResult.appointmentId)),
            )

            is DeepLinkResult.ReservationCode -> withEffect(
                state,
                Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithReservationCode(deepLinkResult.code)),
            )

            is DeepLinkResult.ShortLink -> withEffect(
                state,
                Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
            )

            is DeepLinkResult.MalformedDeepLink -> {
                // Same handling as a malformed direct link: no data plus an error alert.
                Timber.e(DeepLinkMalformedException(deepLinkResult.link))
                create(
                    state,
                    setOf(
                        Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
                        AlertEffects.ShowAlert(
                            Text.ResText(R.string.error_deeplink_generic),
                            AlertType.Error
                        ) { deps: Deps -> deps.alertShowerInputs },
                    ),
                )
            }

            is DeepLinkResult.UnknownDeepLink -> {
                // An unknown target behind a short link becomes WithWebLink carrying that link.
                // This is the only path in update that produces WithWebLink.
                Timber.e(UnknownDeepLinkException(deepLinkResult.link))
                create(
                    state,
                    setOf(
                        Effects.NotifyOutput(
                            Output.DeepLinkProcessingFinished.WithWebLink(
                                deepLinkResult.link
                            )
                        )
                    ),
                )
            }

            is DeepLinkResult.NoDeepLink -> {
                // Only the short URL is logged here, since the resolved result carries no link.
                Timber.e(UnknownDeepLinkException("Short link processing failed. Short link: ${message.shortDeepLinkUrl}"))
                withEffect(
                    state,
                    Effects.NotifyOutput(Output.DeepLinkProcessingFinished.WithNoData),
                )
            }
        }
    }

    /**
     * Injected into every effect. alertShowerInputs is handed to AlertEffects.ShowAlert through
     * the lambda in update.
     */
    class Deps @Inject constructor(
        val inputs: Inputs,
        val outputs: Outputs,
        val deepLinkHelper: DeepLinkHelper,
        val deepLinksAnalytics: DeepLinksAnalytics,
        errorDelegate: ErrorDelegate,
        val alertShowerInputs: AlertShower.Inputs,
        customersRepository: CustomersRepository,
    )

    /**
     * Built with MutableSharedFlow() defaults: no replay and no buffer. An Input emitted before
     * SubscribeToInputs is collecting is dropped, not queued.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()
    class Outputs : MutableSharedFlow<Output> by MutableSharedFlow()

    /**
     * The only input is the launch Intent; ProcessDeepLinkIntent changes this Intent's extras and
     * data in place.
     */
    sealed class Input {
        data class DeepLinkIntent(val intent: Intent) : Input()
    }

    sealed class Output {
        /**
         * The terminal result of one deep-link run; each handled message in update emits at most
         * one of these.
         */
        sealed class DeepLinkProcessingFinished : Output() {
            data class WithApptId(val appointmentId: String) : DeepLinkProcessingFinished()
            data class WithReservationCode(val reservationCode: String) : DeepLinkProcessingFinished()
            data class DeepLinkProcessingSucceededWithAppt(
                val result: HomeAppointmentsInfo,
                val openAppointmentWithCode: String
            ) : DeepLinkProcessingFinished()

            data object WithNoData : DeepLinkProcessingFinished()
            data class WithWebLink(val url: String) : DeepLinkProcessingFinished()
        }
    }
}
