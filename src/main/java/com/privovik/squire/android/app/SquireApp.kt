/*
 * Runs once when the process starts. It plants Timber trees according to build flags, installs a
 * global RxJava error handler, sets the night mode, and sends screen and environment details to
 * analytics. It then registers a default Datadog SDK core and passes several configuration objects
 * through that core's registry, and plants a tree that forwards logs to the resulting logger.
 * Finally it starts two headless standalone features, kept alive in `features`, and prefetches DI.
 * The companion's lateinit scope, analytics and component must be assigned before onCreate or
 * WorkManager reads them, or UninitializedPropertyAccessException is thrown.
 */
package com.privovik.squire.android.app

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import androidx.appcompat.app.AppCompatDelegate
import com.fullstory.FS
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.firebase.FirebaseServicesHolder
import com.privovik.common.logging.CrashlyticsTree
import com.privovik.common.logging.DatadogTree
import com.privovik.common.logging.FileLoggingTree
import com.privovik.common.logging.FullstoryTree
import com.privovik.common.logging.WtfNotifyQaTree
import com.privovik.common.presentation.standalone.EffektStandaloneFeature
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.debugpanel.DebugPanelCreator
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.squire.BuildConfig
import com.privovik.squire.data.network.error.RetrofitException
import com.privovik.squire.screens.home.deep_links.DeepLinksHeadless
import com.privovik.squirecutzconnect.R
import io.opentracing.util.GlobalTracer
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.work.Configuration
import androidx.work.Configuration.Provider as e_2
import kotlinx.coroutines.ensureActive
import timber.log.Timber
import toothpick.Scope

open class SquireApp : Application(), e_2 {

    /**
     * Holding the features here keeps them referenced for as long as the Application object lives.
     */
    private val features: ArrayList<EffektStandaloneFeature<*, *, *>> = ArrayList()

    override fun onCreate() {
        super.onCreate()

        // Planting these first lets every later step of onCreate log through them; nothing is
        // planted when SHOW_LOGS is false.
        if (BuildConfig.SHOW_LOGS) {
            Timber.plant(WtfNotifyQaTree(this))
            Timber.plant(Timber.DebugTree())
            Timber.plant(FileLoggingTree(this))
        }
        if (BuildConfig.ENABLE_CRASH_ANALYTIC_TOOLS) {
            // Resolved from the Toothpick scope, so SquireApp.scope has to be set before
            // super.onCreate returns.
            val firebaseHolder = scope.getInstance(FirebaseServicesHolder::class.java)
            Timber.plant(CrashlyticsTree(firebaseHolder.crashlytics.value))
            Timber.plant(FullstoryTree())
        }
        // Example: an UndeliverableException wrapping a CompositeException of an IOException and a
        // RetrofitException is unwrapped, the RetrofitException is picked, and the error is
        // swallowed. An UndeliverableException wrapping an IllegalStateException is forwarded,
        // still wrapped as the original e.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            val throwable = if (e is UndeliverableException) e.cause else e
            // Prefer a RetrofitException hidden inside a CompositeException
            val error: Throwable? = if (throwable is CompositeException &&
                throwable.getExceptions().any { exception -> exception is RetrofitException }
            ) {
                // first{} cannot throw here because the any{} check above guarantees at least one
                // match.
                throwable.getExceptions().first { exception -> exception is RetrofitException }
            } else {
                throwable
            }
            // Only these two kinds are silently ignored; every other error goes on to the thread's
            // handler.
            if (error is RetrofitException || error is InterruptedException) {
                return@setErrorHandler
            }
            val currentThread = Thread.currentThread()
            // When the thread returns no handler, the error is dropped instead of being rethrown.
            val uncaughtExceptionHandler = currentThread.uncaughtExceptionHandler ?: return@setErrorHandler
            uncaughtExceptionHandler.uncaughtException(currentThread, e)
        }

        // With the remote flag off the app is forced to light mode; with it on, the default night
        // mode is left unchanged.
        if (!FeatureConfig.darkModeSupport.isEnabled(scope.getInstance(ConfigProvider::class.java))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        val brandId = getString(R.string.brandId)
        val environmentProvider = scope.getInstance(EnvironmentProvider::class.java)
        val screenPxSize = Size(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        val density = resources.displayMetrics.density
        // Example: 1080x2340 px at density 2.625 gives 411.43 and 891.43, which round to 411x891
        // dp.
        val screenDpSize = Size(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels).let {
            Size((it.width / density).roundToInt(), (it.height / density).roundToInt())
        }
        // Reads the companion analytics field, so it must already be initialized.
        analytics.setUserProperties(
            mapOf(
                "platform" to "android",
                "app_id" to "com.example.bookingapp",
                "brand_id" to brandId,
                "env" to environmentProvider.get().name,
                "locale" to getString(R.string.first_locale),
                "screen_px_resolution" to screenPxSize.let { "${it.width}x${it.height}" },
                "screen_dp_resolution" to screenDpSize.let { "${it.width}x${it.height}" }
            )
        )

        registerActivityLifecycleCallbacks(DebugPanelCreator())

        // Throws URISyntaxException for a malformed server URL, and gives an empty string when the
        // URL has no host. This host is the only one passed as first-party below.
        val release = java.net.URI(scope.getInstance(EnvironmentProvider::class.java).get().serverUrl).host.orEmpty()
        val config = ge.c_2("<DATADOG_CLIENT_TOKEN>", "env_release", "release", "<DATADOG_APPLICATION_ID>")
        config.g = true
        val firstPartyHosts = ge.i_2.a("Network requests", listOf(release))
        // Each first-party host is associated with the set {DATADOG, TRACECONTEXT}.
        config.f = ge.e_2.a(
            config.f,
            firstPartyHosts.associateWith { setOf(pg.h_2.DATADOG, pg.h_2.TRACECONTEXT) },
            null,
            null,
            2043
        )
        // Built after config.f and config.g are assigned, so this copy carries both changes.
        val datadogConfig = ge.f_2(config.f, config.a, config.b, config.c, config.d, config.g, config.e)

        // Register the default SDK core unless one already exists
        val registry = zd.b_2.a
        // The lock makes the existence check and the insert atomic for anyone else synchronizing
        // on the same registry. If a default core already exists, only a message is logged and the
        // existing core is kept.
        synchronized(registry) {
            if (registry.b["_dd.sdk_core.default"] != null) {
                v00.k_2.G0(af.d_2.a, 4, ae.b_2.USER, zd.a_2.O, null, false, 56)
            } else {
                val sdkInstanceId = zd.b_2.b.a("null/" + datadogConfig.a.h.N)
                // With no instance id, no core is created and only a message is logged.
                if (sdkInstanceId == null) {
                    v00.k_2.G0(af.d_2.a, 5, ae.b_2.USER, zd.a_2.P, null, false, 56)
                } else {
                    val sdkCore = fe.f_2(this, sdkInstanceId, "_dd.sdk_core.default")
                    // The new core is configured before it is stored in the map, so it is never
                    // exposed unconfigured.
                    sdkCore.s(datadogConfig)
                    sdkCore.r().i.d()
                    val cores = registry.b
                    if (cores.containsKey("_dd.sdk_core.default")) {
                        v00.k_2.G0(registry.a, 4, ae.b_2.USER, fe.c_2("_dd.sdk_core.default", 4), null, false, 56)
                    } else {
                        cores["_dd.sdk_core.default"] = sdkCore
                    }
                }
            }
        }

        val logsConfig = gf.f_2(null, gf.e_2().a)
        // The `as` cast throws, aborting onCreate, if the lookup returns null or a type other than
        // ce.d_2.
        val logsSdkCore = zd.b_2.a(null) as ce.d_2
        logsSdkCore.h(hf.d_2(logsSdkCore, logsConfig.a, logsConfig.b))

        val traceConfig = pg.g_2(null, pg.f_2().a, true)
        val traceSdkCore = zd.b_2.a(null) as ce.d_2
        traceSdkCore.h(rg.a_2(traceSdkCore, traceConfig.a, traceConfig.b, traceConfig.c))
        val tracer = pg.c_2().a()
        // If a tracer is already registered globally it stays, and this one is not installed.
        GlobalTracer.registerIfAbsent(tracer)

        val rumBuilder = tf.f_2("<DATADOG_APPLICATION_ID>")
        // Each call returns a new value that is assigned back, so the second call builds on the
        // result of the first.
        rumBuilder.b = vf.j_2.a(rumBuilder.b, 0.0f, null, null, kg.n_2(true), 1048447)
        rumBuilder.b = vf.j_2.a(rumBuilder.b, 0.0f, emptyArray<kg.x_2>().toList(), kg.t_2(), null, 1048479)
        val sampleRateValue = rumBuilder.b.t["_dd.telemetry.configuration_sample_rate"]
        // Only a Number overrides the rate. For example, 20 becomes 20.0f, while a String "20"
        // gives null through as?, and rumBuilder.b is used unchanged.
        val telemetrySampleRate = (sampleRateValue as? Number)?.toFloat()
        val rumFeatureConfig = if (telemetrySampleRate != null) {
            vf.j_2.a(rumBuilder.b, telemetrySampleRate, null, null, null, 1048567)
        } else {
            rumBuilder.b
        }
        val rumConfig = tf.g_2(rumBuilder.a, rumFeatureConfig)

        val rumSdkCore = zd.b_2.a(null)
        // There are three outcomes. If the core is not an fe.g_2, or rumConfig.a is blank, a
        // message is logged and nothing is set up. Otherwise the feature and monitor are built.
        if (rumSdkCore !is fe.g_2) {
            // Falls back to ae.a_2.b when the core is not a ce.d_2 or is null.
            val internalLogger = (rumSdkCore as? ce.d_2)?.k() ?: ae.a_2.b
            v00.k_2.G0(internalLogger, 5, ae.b_2.USER, tf.b_2.P, null, false, 56)
        } else if (rumConfig.a.isBlank()) {
            v00.k_2.G0(rumSdkCore.k(), 5, ae.b_2.USER, tf.b_2.Q, null, false, 56)
        } else {
            val rumFeature = vf.m_2(rumSdkCore as ce.d_2, rumConfig.a, rumConfig.b)
            rumSdkCore.h(rumFeature)
            // Bound to the main looper, so anything the monitor posts through this handler runs on
            // the UI thread.
            val handler = Handler(Looper.getMainLooper())
            val sampler = ng.g_2(rumSdkCore, cf.d_2(rumFeature.h), cf.d_2(rumFeature.i))
            val rumMonitor = cg.c_2(
                rumFeature.b,
                rumSdkCore,
                rumFeature.g,
                rumFeature.j,
                rumFeature.k,
                rumFeature.e,
                handler,
                sampler,
                rumSdkCore.l(),
                rumFeature.o,
                rumFeature.p,
                rumFeature.q,
                rumFeature.r
            )
            val monitors = tf.c_2.a
            // Only the first monitor stored for a core is kept; a second one for the same core is
            // logged and dropped.
            synchronized(monitors) {
                if (monitors.containsKey(rumSdkCore)) {
                    v00.k_2.G0((rumSdkCore as ce.d_2).k(), 4, ae.b_2.USER, tf.b_2.O, null, false, 56)
                } else {
                    monitors[rumSdkCore] = rumMonitor
                }
            }
        }

        val loggerBuilder = gf.b_2()
        loggerBuilder.b = true
        val loggerSdkCore = loggerBuilder.a
        // The feature is looked up by the name "logs". If no scope is found, logsFeature is null.
        val logsScope = loggerSdkCore.i("logs")
        val logsFeature = if (logsScope != null) (logsScope as ie.k_2).b() as hf.d_2 else null
        // A rate of 0.0f or less yields kf.f_2. A positive rate with no logs feature logs a
        // message and also yields kf.f_2. Only a positive rate with a feature yields kf.d_2.
        val logHandler: kf.e_2 = if (loggerBuilder.e > 0.0f) {
            if (logsFeature == null) {
                v00.k_2.G0(loggerSdkCore.k(), 5, ae.b_2.USER, gf.a_2.N, null, false, 56)
                kf.f_2()
            } else {
                kf.d_2(
                    logsFeature.e,
                    if_.b_2(loggerSdkCore.g()),
                    loggerSdkCore,
                    logsFeature.c,
                    loggerBuilder.b,
                    loggerBuilder.c,
                    loggerBuilder.d,
                    cf.d_2(loggerBuilder.e),
                    loggerBuilder.f
                )
            }
        } else {
            kf.f_2()
        }
        val datadogLogger = gf.d_2(logHandler)
        datadogLogger.a("build_type", "release")
        datadogLogger.a("device", "android")
        // Planted regardless of the build flags, and only after the Datadog setup above, so Timber
        // output from here on also goes to datadogLogger.
        Timber.plant(DatadogTree(Log.DEBUG, datadogLogger))

        // Each feature resolves its Deps from its own sub-scope, named after the class.
        // ensureActive throws CancellationException if the runtime's context is already cancelled,
        // so a dead feature makes onCreate fail instead of being stored.
        features.add(
            scope.openSubScope(DeepLinksHeadless::class.java.simpleName)
                .getInstance(DeepLinksHeadless.Deps::class.java)
                .let {
                    EffektStandaloneFeature(
                        init = DeepLinksHeadless.State withEffect DeepLinksHeadless.Effects.SubscribeToInputs,
                        update = DeepLinksHeadless::update,
                        dependencies = it,
                        runtimeContext = Dispatchers.Main
                    )
                }
                .also { it.runtime.coroutineContext.ensureActive() }
        )
        // Starts in Idle with the single SubscribeToInputs effect, and runs on Dispatchers.Main
        // like the deep-links feature.
        features.add(
            scope.openSubScope(PopUpMessagesHeadless::class.java.simpleName)
                .getInstance(PopUpMessagesHeadless.Deps::class.java)
                .let {
                    EffektStandaloneFeature(
                        init = create(
                            state = PopUpMessagesHeadless.State.Idle,
                            effects = setOf(PopUpMessagesHeadless.Effects.SubscribeToInputs)
                        ),
                        update = PopUpMessagesHeadless::update,
                        dependencies = it,
                        runtimeContext = Dispatchers.Main
                    )
                }
                .also { it.runtime.coroutineContext.ensureActive() }
        )

        // Uses the CoroutineScope provided by DI, and runs after both features have been created.
        with(DiPrefetcher) { scope.prefetch(scope.getInstance(CoroutineScope::class.java)) }
    }

    /**
     * Returns the companion's component, which throws if it has not been assigned by the time
     * WorkManager asks.
     */
    override fun getWorkManagerConfiguration(): Configuration = component

    /**
     * Android calls this before onCreate, so FS.init always runs before FullstoryTree is planted.
     */
    override fun attachBaseContext(base: Context) {
        FS.init(this, base)
        super.attachBaseContext(base)
    }

    companion object {
        lateinit var scope: Scope
        lateinit var analytics: AnalyticsService
        /**
         * Gives the same analytics instance through a function call, and throws the same way if it
         * is not set.
         */
        fun analyticsService(): AnalyticsService = analytics
        lateinit var component: Configuration
    }
}
