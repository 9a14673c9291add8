/*
 * Loads a full PaymentSheetState for the given initialization mode and configuration. invoke first
 * reports that loading has started, then turns the result of paymentSheetLoader.d into a
 * PaymentSheetState.Full. It does this by working out card-brand eligibility, payment methods and
 * metadata, then checks Google Pay availability and hands everything to paymentSheetLoader.c
 * before returning. Any exception inside that mapping becomes a failed Result, which is logged and
 * reported.
 */
package drarovan

import com.stripe.android.googlepaylauncher.DefaultGooglePayRepository
import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.analytics.DefaultEventReporter
import com.stripe.android.paymentsheet.state.DefaultPaymentSheetLoader
import com.stripe.android.paymentsheet.state.PaymentSheetState
import com.stripe.android.ui.core.cbc.CardBrandChoiceEligibility
import durations.DurationKey
import events.LoadStartedEvent
import events.UnexpectedResponseEvent
import googlepay.GooglePayEnvironment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import logging.DefaultLogger
import tracking.DurationTracking

/**
 * isFirstLoad is used only once, passed to paymentSheetLoader.c along with the finished state.
 */
class LoadPaymentSheetState(
    private val paymentSheetLoader: DefaultPaymentSheetLoader,
    private val initializationMode: PaymentSheet.InitializationMode,
    private val paymentSheetConfiguration: PaymentSheet.Configuration,
    private val isFirstLoad: Boolean,
) {
    // region - Fetch PaymentSheetState
    // Retrieves the elements session and builds the full PaymentSheetState from it;
    // failures are logged and reported before being returned
    suspend operator fun invoke(): Result<PaymentSheetState.Full> {
        val config = paymentSheetConfiguration

        val eventReporter = paymentSheetLoader.g as DefaultEventReporter
        // Started before the load call, so the Loading duration spans the whole load that follows.
        DurationTracking.start(eventReporter.d, DurationKey.Loading)
        eventReporter.a(LoadStartedEvent(eventReporter.f, eventReporter.g, eventReporter.h))

        // mapCatching turns any exception thrown inside the lambda into a failed Result, which
        // then reaches onFailure. A failure already returned by paymentSheetLoader.d skips the
        // lambda and goes straight to onFailure.
        return paymentSheetLoader.d(
            initializationMode,
            config.O,
            config.b0,
        ).mapCatching { elementsSession ->
            val billingDetailsCollectionConfiguration =
                config.X

            val cardBrandChoiceEligibility = run {
                val preferredNetworks = config.Y
                // elementsSession.T picks the case: when true, the preferred networks from
                // config.Y are carried in Eligible; otherwise the result is Ineligible and
                // config.Y goes unused.
                if (elementsSession.T) {
                    CardBrandChoiceEligibility.Eligible(preferredNetworks)
                } else {
                    CardBrandChoiceEligibility.Ineligible
                }
            }

            val stripeIntent = elementsSession.Q

            val lpmRepositoryResult = paymentSheetLoader.e.a(
                stripeIntent,
                elementsSession.O,
            )

            // The same paymentMethods list, built from elementsSession.P, feeds both
            // paymentSheetLoader.b and the metadata below.
            val paymentMethods = paymentSheetLoader.l.a(elementsSession.P)
            // The return value of this call is discarded; it runs before the metadata is built.
            paymentSheetLoader.b(config.b0, paymentMethods)

            // The last argument is true only when config.O is non-null, the same config.O that was
            // passed to paymentSheetLoader.d.
            val metadata = PaymentMethodMetadata(
                elementsSession.Q,
                billingDetailsCollectionConfiguration,
                config.T,
                config.U,
                config.a0,
                cardBrandChoiceEligibility,
                config.N,
                config.R,
                config.S,
                lpmRepositoryResult.supportedPaymentMethods,
                paymentMethods,
                config.O != null,
            )

            // The unexpected-response event is only reported; loading carries on and the state is
            // still built.
            if (lpmRepositoryResult.hasUnexpectedResponse) {
                val reporter = paymentSheetLoader.g as DefaultEventReporter
                reporter.a(
                    UnexpectedResponseEvent(
                        reporter.f,
                        reporter.g,
                        reporter.h,
                        lpmRepositoryResult.unexpectedResponseMessage,
                    )
                )
            }

            // coroutineScope returns the Full state built as its last expression and completes
            // only after any children started inside it have finished.
            val paymentSheetState = coroutineScope {
                val initialPaymentSelection = paymentSheetLoader.a(
                    metadata = metadata,
                    elementsSession = elementsSession,
                    config = config,
                )
                PaymentSheetState.Full(
                    config = config,
                    customerPaymentMethods = elementsSession.P,
                    paymentSelection = initialPaymentSelection,
                    paymentMethodMetadata = metadata,
                )
            }

            // Availability is always checked against the Production environment; first() suspends
            // until the flow from b() emits once, then takes that value.
            val isGooglePayAvailable = (paymentSheetLoader.b.invoke(
                GooglePayEnvironment.Production
            ) as DefaultGooglePayRepository).b().first()
            // Needs the finished state, so it must stay after the state is built; its return value
            // is ignored.
            paymentSheetLoader.c(elementsSession, paymentSheetState, isFirstLoad, isGooglePayAvailable)

            // Becomes the success value of the Result that invoke returns.
            paymentSheetState
        }.onFailure {
            (paymentSheetLoader.f as DefaultLogger).b("Failure loading PaymentSheetState", it)
            (paymentSheetLoader.g as DefaultEventReporter).b(it)
        }
    }
    // endregion
}
