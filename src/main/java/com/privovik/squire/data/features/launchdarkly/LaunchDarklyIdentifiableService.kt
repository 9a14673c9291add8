/*
 * Keeps the LaunchDarkly client's evaluation context in step with the current customer and the
 * booking's brand, and switches FullStory on the fullstorySampling flag. On construction it
 * launches a collector that combines the booking context flow with customer updates. Each emission
 * rebuilds a multi-kind context, pushes it to the registered client instances with an identify
 * event each, then logs it to FullStory. Everything is wired in init, so it starts as soon as the
 * service is injected and runs as long as the given scope lives.
 */
package com.privovik.squire.data.features.launchdarkly

import com.fullstory.FS
import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.remoteconfig.launchdarkly.BaseLaunchDarklyIdentifiableService
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.fullstory.FullStoryManager
import com.launchdarkly.logging.LDLogLevel
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.ContextMultiBuilder
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.g0_2
import com.launchdarkly.sdk.android.h0_2
import gn.g_2
import gn.q_2
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

class LaunchDarklyIdentifiableService @Inject constructor(
    ldClient: LDClient,
    customerV3Repository: CurrentCustomerV3Repository,
    brandInfoProvider: BrandInfoProvider,
    coroutineScope: CoroutineScope,
    bookingLaunchDarklyContextInfoFlow: BookingLaunchDarklyContextInfoFlow,
    fullStoryManager: FullStoryManager,
    analyticsAggregatorService: AnalyticsAggregatorService,
) : BaseLaunchDarklyIdentifiableService() {

    init {
        // Main.immediate runs the collector on the main thread without a dispatch when already
        // there. combine calls the lambda only after both flows have emitted at least once, then
        // again on every later emission of either.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            combine(
                bookingLaunchDarklyContextInfoFlow,
                customerV3Repository.updates,
                { contextInfo, customer ->
                    val contextBuilder = ContextMultiBuilder()
                    // The app's context
                    contextBuilder.a(
                        LDContext.a(ContextKind.a("application"), "com.example.bookingapp")
                            .d("versionName", LDValue.k("3.12.3-bookingapp-")).c().a()
                    )
                    // The customer context uses the customer's id, or android-no-id when there is
                    // no customer, so every signed-out user shares one key.
                    contextBuilder.a(
                        LDContext.a(ContextKind.a("customer"), customer?.id ?: "android-no-id")
                            .a()
                    )
                    // The Merchant's context
                    contextBuilder.a(
                        LDContext.a(
                            ContextKind.a("brand"),
                            // Falls back to the provider's brand, and to a placeholder key when empty
                            (contextInfo.brandId ?: brandInfoProvider.brandId.value).takeIf { it.isNotEmpty() }
                                ?: "android-no-id"
                        ).a()
                    )
                    val context: LDContext? = contextBuilder.b()
                    // With a null context nothing is sent, but the flow still reaches the
                    // FullStory log below.
                    if (context == null) {
                        LaunchDarklyException("Context cannot be null")
                    } else {
                        // When context.r() is true the context goes to each instance; otherwise
                        // the else branch only logs a warning and sends nothing.
                        if (context.r()) {
                            // This one combined value is stored on every instance and compared
                            // with each instance's last attempted value below.
                            val combined = LDClient.W.a(LDClient.V.a(context))
                            val completion = g0_2()
                            val allInstances = LDClient.R
                            // Only identify through the registered instances if this client is one of them
                            val instances: Map<String, LDClient> =
                                if (allInstances != null && allInstances.values.any { it === ldClient }) {
                                    allInstances
                                } else {
                                    Collections.emptyMap()
                                }
                            // The counter starts at the number of participating instances, e.g. 2
                            // for two instances; each instance hands checkCompleted to exactly one
                            // of the three branches below. With no instances the loop is skipped
                            // and the counter stays 0.
                            val remainingOperations = AtomicInteger(instances.size)
                            val checkCompleted = h0_2(ldClient, remainingOperations, completion)

                            for (instance in instances.values) {
                                instance.N.h = combined

                                val y = instance.P
                                val lastIdentifyLatch = y.o.get()
                                val lastAttemptedIdentify =
                                    y.p.getAndSet(combined)
                                // If this same value was the last one attempted on the instance,
                                // it is reported done at once instead of being sent again;
                                // getAndSet records the new value either way.
                                if (lastAttemptedIdentify === combined || lastAttemptedIdentify == combined) {
                                    checkCompleted.onSuccess(null)
                                } else if (lastIdentifyLatch != null && !lastIdentifyLatch.a(
                                        !y.b.U.get(),
                                        combined
                                    )
                                ) {
                                    // A previous latch that answers false for this value also
                                    // completes at once, without a new request.
                                    checkCompleted.onSuccess(null)
                                } else {
                                    y.c(true, checkCompleted)
                                }

                                // An identify event stamped with the current time is built for
                                // each instance, whichever branch ran above.
                                val eventSender = instance.O
                                val identifyEvent =
                                    q_2(System.currentTimeMillis(), combined)
                                val eventProcessor = eventSender.N
                                // While eventProcessor.T reads true the event is skipped entirely.
                                if (!eventProcessor.T.get()) {
                                    val type = g_2.EVENT
                                    val entry =
                                        gn.e_2(type, identifyEvent, false)
                                    // A full queue drops the event; the Y flag limits the warning
                                    // to the first drop, and nothing here clears it.
                                    if (!eventProcessor.O.offer(entry)) {
                                        val firstTimeDropping =
                                            !eventProcessor.Y
                                        eventProcessor.Y = true
                                        if (firstTimeDropping) {
                                            eventProcessor.Z.e(
                                                "Events are being produced faster than they can be processed; some events will be dropped"
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Logs the rejected context at WARN level, with e() filling the {}
                            // placeholder.
                            ldClient.Q.a.b(
                                LDLogLevel.WARN,
                                "identify() was called with an invalid context: {}",
                                context.e()
                            )
                            val errorMessage ="Invalid context: ${context.e()}"
                            LaunchDarklyException(errorMessage)
                        }
                    }

                    // Runs for every emission, whichever branch was taken, so FullStory also
                    // records null and rejected contexts.
                    FS.log_d(
                        /* TAG = */ LaunchDarklyIdentifiableService::class.java.simpleName,
                        /* content = */ "LDContext changed to: $context"
                    )
                }).collect()
        }


        // Pairs the analytics service with the client and adds them to the client's N.e
        // collection, once per service construction.
        val launchDarklyDependencies = LaunchDarklyDependencies(
            analyticsAggregatorService,
            ldClient,
        )
        ldClient.N.e.add(launchDarklyDependencies)


        // When the flag reads true, FullStory gets the ready listener and restarts, so each new
        // session URL reaches Crashlytics; when false, the listener is removed and FullStory shuts
        // down.
        ldClient.addFlagListener(FeatureConfig.fullstorySampling) { fullstoryEnabled ->
            Timber.d("FullStory toggled to: $fullstoryEnabled")
            if (fullstoryEnabled) {
                FS.setReadyListener(fullStoryManager)
                FS.restart()
            } else {
                FS.setReadyListener(null)
                FS.shutdown()
            }
        }
    }

    companion object {
        const val index = 0
    }
}
