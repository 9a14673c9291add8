/*
 * Builds the LDClient for the app's LaunchDarkly sub-environment by carrying out the client setup
 * inline. The sub-environment value becomes the only mobile key, stored under "default". A
 * configuration and a default context are assembled, and the shared static state on LDClient is
 * filled under the LDClient.X lock. Each created client is then brought online and sent a first
 * event, while a coroutine waits on the resulting Future to record initialization time in a
 * performance trace. The method returns the "default" client from LDClient.R, or throws when setup
 * left R empty. Library logging goes to Timber through the nested adapter, with network-error
 * messages suppressed.
 */
package com.privovik.common.remoteconfig.di

import an.a_2
import an.b_2
import an.c_2
import an.d_2
import an.f_2
import an.h_2

import android.app.Application
import android.os.SystemClock

import com.privovik.common.data.environment.Environment
import com.privovik.common.data.environment.findLaunchDarklySubEnvironment
import com.google.firebase.perf.FirebasePerformance
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.g0_2
import com.launchdarkly.sdk.android.g_2
import com.launchdarkly.sdk.android.h0_2
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.j0_2
import com.launchdarkly.sdk.android.k0_2
import com.launchdarkly.sdk.android.k_2
import com.launchdarkly.sdk.android.l0_2
import com.launchdarkly.sdk.android.m0_2
import com.launchdarkly.sdk.android.o_2
import com.launchdarkly.sdk.android.p0_2
import com.launchdarkly.sdk.android.p_2
import com.launchdarkly.sdk.android.q_2
import com.launchdarkly.sdk.android.r0_2
import com.launchdarkly.sdk.android.s0_2
import com.launchdarkly.sdk.android.s_2
import com.launchdarkly.sdk.android.t0_2
import com.launchdarkly.sdk.android.t_2
import com.launchdarkly.sdk.android.v0_2
import com.launchdarkly.sdk.android.w0_2
import com.launchdarkly.sdk.android.y_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class LaunchDarklyClientProvider @Inject constructor(
    private val environment: Environment,
    private val application: Application
) : Provider<LDClient> {

    companion object {
        /**
         * Map key for the only mobile key entry; the literal "default" read back from LDClient.R
         * must match it.
         */
        private const val DEFAULT_KEY = "default"
    }

    override fun get(): LDClient {
        val subEnvironment: Environment.SubEnvironment = environment.findLaunchDarklySubEnvironment()

        val configBuilder: k0_2 = k0_2(j0_2.Enabled)
        // The sub-environment value is stored in configBuilder.a and then copied into
        // mobileKeysDefault, so it is the mobile key of the only client created below.
        configBuilder.a = subEnvironment.value

        /* start initialization */
        // configureLogging
        var adapter: b_2 = SquireTimberLaunchDarklyLogAdapter()
        // Unless the adapter already is a p0_2, it is wrapped with INFO; the resulting adapter is
        // given to the config and also creates the channel for LDClient.Y.
        if (adapter !is p0_2) {
            adapter = f_2(adapter, c_2.INFO)
        }

        // Holds exactly one entry, DEFAULT_KEY to the mobile key, so the client loop below runs
        // once and at most one client ends up in LDClient.R.
        val mobileKeysDefault: HashMap<String, String> = HashMap<String, String>()
        mobileKeysDefault[DEFAULT_KEY] = configBuilder.a

        s_2()
        val parcelHelper: dn.a_2 = dn.a_2(w0_2.a, w0_2.b, w0_2.c)

        val dataSourceComponent: t_2 = t_2()
        val eventsComponent: p_2 = p_2()
        val httpComponent: q_2 = q_2()

        // configure client and create default client
        val config: l0_2 = l0_2(
            mobileKeysDefault,
            parcelHelper,
            dataSourceComponent,
            eventsComponent,
            httpComponent,
            configBuilder.b,
            configBuilder.c,
            adapter,
            configBuilder.d
        )

        // This context is passed through LDClient.V and LDClient.W before any client uses it; if
        // r() is false for it, the second branch below yields an m0_2 built from an exception
        // instead.
        val defaultContext: LDContext = LDContext.c(
            com.launchdarkly.sdk.c_2.O, "default-init-context-android", null, null, false, null, false
        )

        // One of three Futures is chosen: an m0_2 wrapping an exception for a missing application
        // or an invalid context, or the one produced by the labeled block. In the first two cases
        // LDClient.R is not set here, so unless an earlier call set it, get() ends by throwing.
        val future: Future<*> = if (application == null) {
            m0_2(LaunchDarklyException("Client initialization requires a valid application"), 0)
        } else if (!defaultContext.r()) {
            m0_2(
                LaunchDarklyException(
                    "Client initialization requires a valid evaluation context (" + defaultContext.e() + ")"
                ),
                0
            )
        } else {
            // The initialization label lets inner code return a Future early: the existing client
            // when setup already ran, or initFuture when a client fails to construct.
            run initialization@{
                // LDClient.Y is created only once under the LDClient.X lock, from a channel the
                // adapter creates for configBuilder.d; later calls reuse it, and the fallback at
                // the end of get() reads it too.
                val condition: d_2 = synchronized(LDClient.X) {
                    if (LDClient.Y == null) {
                        val channel: a_2 = adapter.a(configBuilder.d)
                        LDClient.Y = d_2(channel)
                    }
                    LDClient.Y
                }

                val initFuture: g0_2 = g0_2()

                var primary: LDClient? = null

                val resolvedContext: LDContext = synchronized(LDClient.X) {
                    // A non-null LDClient.R means an earlier setup finished; the existing
                    // "default" client is wrapped in m0_2 and none of the statics below are
                    // rebuilt, so repeated get() calls share one client.
                    if (LDClient.R != null) {
                        condition.e("LDClient.init() was called more than once! returning primary instance.")
                        return@initialization m0_2(LDClient.R["default"] as LDClient, 1)
                    }

                    LDClient.U = com.launchdarkly.sdk.android.f_2(condition)
                    LDClient.S = com.launchdarkly.sdk.android.d_2(application, LDClient.U, condition)
                    val storage: v0_2 = v0_2(application, condition)
                    val storageWrapper: t0_2 = t0_2(storage, condition)
                    j0.i_2.J0(storage, condition)
                    val storeBuilder: bn.c_2 = bn.c_2()
                    storeBuilder.b = null
                    // configBuilder.c decides both whether storeBuilder gets the application and
                    // whether LDClient.V becomes a k_2 over storageWrapper or a plain r0_2.
                    val disabled: Boolean = configBuilder.c
                    if (disabled) {
                        storeBuilder.a = application
                    }
                    LDClient.T = storeBuilder.a()
                    if (disabled) {
                        LDClient.V = k_2(storageWrapper, LDClient.T, condition)
                    } else {
                        LDClient.V = r0_2()
                    }

                    LDClient.W = g_2(storageWrapper, false)
                    // The default context is transformed first by LDClient.V, then by LDClient.W;
                    // the result is given to every client and is also resolvedContext, used in the
                    // events sent later.
                    val modifiedContext: LDContext = LDClient.V.a(defaultContext)
                    val contextForClients: LDContext = LDClient.W.a(modifiedContext)
                    val clients: HashMap<String, LDClient> = HashMap<String, LDClient>()
                    for (env in mobileKeysDefault.entries) {
                        val client: LDClient = try {
                            LDClient(
                                LDClient.S,
                                LDClient.T,
                                LDClient.U,
                                s0_2(storageWrapper, env.value),
                                contextForClients,
                                config,
                                env.value,
                                env.key
                            )
                        } catch (e: LaunchDarklyException) {
                            // a failing client aborts the whole initialization
                            initFuture.b(e)
                            // LDClient.R is assigned only after the loop, so returning here leaves
                            // it null and get() ends by logging and throwing its "called before
                            // init" error.
                            return@initialization initFuture
                        }

                        clients[env.key] = client

                        // The client whose mobile key equals config.a[DEFAULT_KEY] becomes primary
                        // and is handed to the h0_2 callback; if none matches, primary stays null.
                        if (env.value == config.a[DEFAULT_KEY]) {
                            primary = client
                        }
                    }
                    // Published only after every client was built, inside the same lock, so
                    // callers holding the lock see either no clients or the complete map.
                    LDClient.R = clients
                    contextForClients
                }

                // pendingTarget starts at the number of entries in config.a and is shared by every
                // client through the single initCallback, together with initFuture and primary.
                val pending: Int = config.a.size
                val pendingTarget: AtomicInteger = AtomicInteger(pending)
                val initCallback: h0_2 = h0_2(pendingTarget, initFuture, primary)
                for (client in LDClient.R.values as Collection<LDClient>) {
                    val clientState: y_2 = client.P
                    // Under the state's own lock, m.getAndSet(true) lets only the first caller
                    // proceed; if n is already true the check short-circuits and m is left
                    // untouched. For the caller that proceeds, s is cleared, g.c gets the context
                    // held in p, and the result of c(true, initCallback) becomes wentOnline.
                    val wentOnline: Boolean = synchronized(clientState) {
                        if (clientState.n.get() || clientState.m.getAndSet(true)) {
                            false
                        } else {
                            clientState.s = false
                            clientState.g.c(clientState.p.get() as LDContext)
                            clientState.c(true, initCallback)
                        }
                    }
                    // Only clients that went online queue an event stamped with the current
                    // wall-clock time and resolvedContext; nothing is queued while dispatcher.T is
                    // true.
                    if (wentOnline) {
                        val eventProcessor: o_2 = client.O
                        val event = gn.q_2(System.currentTimeMillis(), resolvedContext)
                        val dispatcher: gn.i_2 = eventProcessor.N
                        if (!dispatcher.T.get()) {
                            val message = gn.e_2(gn.g_2.EVENT, event, false)
                            // When offer rejects the message, the event is dropped.
                            if (!dispatcher.O.offer(message)) {
                                // warn only once when the queue is full
                                val alreadyWarned: Boolean = dispatcher.Y
                                // Y is set on every rejection and never cleared here, so after the
                                // first warning later drops stay silent.
                                dispatcher.Y = true
                                if (!alreadyWarned) {
                                    dispatcher.Z.e("Events are being produced faster than they can be processed; some events will be dropped")
                                }
                            }
                        }
                    }
                }
                // Becomes the labeled block's result and is awaited by the timing coroutine below;
                // get() itself does not wait on it.
                initFuture
            }
        }

        // track how long the client takes to initialize
        GlobalScope.launch(Dispatchers.Main.immediate) {
            // Main.immediate runs this coroutine at once when get() is on the main thread, so the
            // trace starts before get() returns; the blocking future.get() is moved to the IO
            // dispatcher.
            val trace = FirebasePerformance.getInstance().newTrace("LDClient_initialization")
            trace.start()
            val startTime = SystemClock.elapsedRealtime()
            withContext(Dispatchers.IO) {
                try {
                    // Blocks until the Future completes; an exception from it is logged at debug
                    // level and swallowed, so the trace is stopped and the time logged on failure
                    // too.
                    future.get()
                } catch (ex: Exception) {
                    Timber.d(ex, "LDClient init fail")
                }
            }
            // Elapsed realtime is monotonic milliseconds; for example, start 1000 and stop 1350
            // logs "initialization time: 350".
            val stopTime = SystemClock.elapsedRealtime()
            trace.stop()
            val log = Timber.Forest
            // Timber's tag applies to the next log call, so it must come right before d().
            log.tag("LDClient")
            log.d("initialization time: ${stopTime - startTime}")
        }

        // LDClient.R is non-null after this call's setup or an earlier one, and its "default"
        // entry is the single client keyed by DEFAULT_KEY.
        return if (LDClient.R != null) {
            LDClient.R["default"] as LDClient
        } else {
            // When setup left no clients, the error goes through LDClient.Y if it exists,
            // otherwise through a fresh d_2 on h_2.a, and then the exception is thrown.
            var fallbackLogger: d_2? = LDClient.Y
            if (fallbackLogger == null) {
                fallbackLogger = d_2(h_2.a)
            }
            fallbackLogger.a.e(c_2.ERROR, "LDClient.get() was called before init()!")
            throw LaunchDarklyException("LDClient.get() was called before init()!")
        }
    }

    /**
     * Every channel it creates is tagged with the requested name and filters at INFO.
     */
    class SquireTimberLaunchDarklyLogAdapter : b_2 {
        override fun a(name: String): a_2 {
            return SquireTimberLaunchDarklyChannel(name, c_2.INFO)
        }

        class SquireTimberLaunchDarklyChannel(
            private val tag: String,
            private val minimumDebugLevel: c_2
        ) : a_2 {
            /**
             * Passes levels at or above minimumDebugLevel by enum order; every logging method
             * below checks this first.
             */
            override public fun c(level: c_2): Boolean {
                return level.compareTo(minimumDebugLevel) >= 0
            }

            override public fun e(level: c_2, message: Any) {
                if (c(level)) {
                    logToTimber(message.toString(), level)
                }
            }

            /**
             * The tail of format from the index returned by fi.a_2.J is appended after what
             * builder already holds, forming the final message.
             */
            override public fun b(level: c_2, format: String, arg: Any?) {
                if (c(level)) {
                    val builder = StringBuilder()
                    val msg: String =
                        builder.append(format.substring(fi.a_2.J(0, arg, format, builder))).toString()
                    logToTimber(msg, level)
                }
            }

            /**
             * The second J call starts from the index the first one returned, so arg1 is handled
             * before arg2 in the same builder.
             */
            override public fun d(level: c_2, format: String, arg1: Any?, arg2: Any?) {
                if (c(level)) {
                    val builder = StringBuilder()
                    val msg: String =
                        builder.append(
                            format.substring(
                                fi.a_2.J(
                                    fi.a_2.J(0, arg1, format, builder),
                                    arg2,
                                    format,
                                    builder
                                )
                            )
                        ).toString()
                    logToTimber(msg, level)
                }
            }

            override public fun a(level: c_2, format: String, vararg args: Any?) {
                if (c(level)) {
                    // Each argument fills the next placeholder, as in the single-argument overloads.
                    val builder = StringBuilder()
                    // With no arguments, index stays 0 and the message is the whole format string.
                    var index = 0
                    for (arg in args) {
                        index = fi.a_2.J(index, arg, format, builder)
                    }
                    val msg: String = builder.append(format.substring(index)).toString()
                    logToTimber(msg, level)
                }
            }

            /**
             * Messages naming any of the three network exception classes are dropped at every
             * level, before tagging, so such connectivity errors never reach Timber.
             */
            private fun logToTimber(msg: String, level: c_2) {

                if (msg.contains("java.net.SocketException") ||
                    msg.contains("javax.net.ssl.SSLHandshakeException") ||
                    msg.contains("java.net.UnknownHostException")
                ) {
                    return
                }

                val log = Timber.Forest
                log.tag(this.tag)
                // Maps ordinals 0 to 3 onto debug, info, warn and error; any other ordinal logs
                // nothing, although the tag is already set.
                when (level.ordinal) {
                    0 -> log.d(msg)
                    1 -> log.i(msg)
                    2 -> log.w(msg)
                    3 -> log.e(msg)
                }
            }
        }
    }
}
