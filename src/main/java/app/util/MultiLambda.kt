/*
 * Dispatches one-argument lambda bodies by the kind number given at construction, with captured
 * holding the one value each body closes over. invoke casts its argument and captured to the types
 * that kind expects, so a mismatched pair fails with a ClassCastException when it is called.
 * Several kinds share helper methods: transformKey serves 13 and 16, onCompletion serves 8 and 12,
 * putAllParams serves 18 and 19, and createStarter serves 23 and 28. Any kind without its own
 * branch, such as 29, falls through to the navigation setup in the final branch.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager

import app.analytics.AnalyticsRequest
import app.analytics.AnalyticsSession
import app.calendar.MonthLayoutBinder
import app.handlers.MessageHandler
import app.lambdas.CapturedLambda
import app.messages.TypedMessage
import app.props.PropertyFilter

import com.google.gson.JsonObject
import com.stripe.android.customersheet.CustomerSheetActivity
import com.stripe.android.link.ui.inline.InlineSignupViewModel
import com.stripe.android.payments.core.authentication.DefaultPaymentAuthenticatorRegistry
import com.stripe.android.payments.core.authentication.threeds2.Stripe3DS2Authenticator
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity

import java.io.File
import java.io.FileFilter
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

// Bodies of several one-argument lambdas, selected by kind
class MultiLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 13 returns the key unchanged unless the prefix before its first colon is one
     * PropertyFilter lists as excluded, in which case it returns null; for example, "a:b" yields
     * null when "a" is excluded. Any other kind reads the child object stored under key in the
     * captured JsonObject, then calls t("id") and m() on it.
     */
    fun transformKey(key: String): String? {
        return when (kind) {
            13 -> {
                var result: String? = key
                val colon = key.indexOf(':')
                // Requiring colon > 0 rules out both a missing colon (-1) and a leading one, so
                // ":x" is kept as it is.
                if (colon > 0) {
                    val prefix = key.substring(0, colon)
                    if (PropertyFilter.excludedPrefixes.contains(prefix)) {
                        result = null
                    }
                }
                result
            }
            else -> (captured as JsonObject).getAsJsonObject(key).t("id").m()
        }
    }

    /**
     * Kind 23 always wraps the host in no.u0_2. Other kinds, which is 28 in invoke, read field f
     * from the registry that the captured vs.a_2 returns. They wrap f in no.v0_2 when it is set
     * and fall back to the host-based no.u0_2 when it is null.
     */
    fun createStarter(host: ss.e0_2): no.w0_2 {
        return when (kind) {
            23 -> no.u0_2(host)
            else -> {
                val launcher = ((captured as vs.a_2).get() as DefaultPaymentAuthenticatorRegistry).f
                if (launcher != null) no.v0_2(launcher) else no.u0_2(host)
            }
        }
    }

    /**
     * Copies the month padding from the captured binder's calendarView onto root as relative start
     * and end padding. It then replaces root's layout params with new wrap-content margin params
     * carrying the four month margins, so any earlier params on root are dropped, not merged.
     */
    fun applyMonthLayout(root: ViewGroup) {
        val binder = captured as MonthLayoutBinder
        ViewCompat.setPaddingRelative(
            root,
            binder.calendarView.monthPaddingStart,
            binder.calendarView.monthPaddingTop,
            binder.calendarView.monthPaddingEnd,
            binder.calendarView.monthPaddingBottom
        )
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = binder.calendarView.monthMarginBottom
        params.topMargin = binder.calendarView.monthMarginTop
        params.marginStart = binder.calendarView.monthMarginStart
        params.marginEnd = binder.calendarView.monthMarginEnd
        root.layoutParams = params
    }

    fun onCompletion(error: Throwable?) {
        when (kind) {
            // For kind 8, a non-null error is stored into store.g as an o5.j_2. Then, whatever the
            // outcome, the store's absolute path is removed from the shared o5.l0_2.k while
            // holding o5.l0_2.l, so the removal is serialized with any other code that takes that
            // lock.
            8 -> {
                val store = captured as o5.l0_2
                if (error != null) {
                    store.g.value = o5.j_2(error)
                }
                synchronized(o5.l0_2.l) {
                    o5.l0_2.k.remove(store.d().absolutePath)
                }
            }
            else -> {
                // Other kinds, which is 12 in invoke, map the outcome onto future.N. On success,
                // require throws IllegalArgumentException unless N is already done. A
                // CancellationException leads to cancel(true) on N. Any other error is passed to
                // N.j with one level of cause unwrapped, so a wrapper that has a cause hands on
                // the cause instead.
                val future = captured as q9.v_2
                if (error == null) {
                    require(future.N.isDone)
                } else if (error is CancellationException) {
                    future.N.cancel(true)
                } else {
                    future.N.j(error.cause ?: error)
                }
            }
        }
    }

    /**
     * Kind 18 copies the request's params into map, and other kinds (19) copy the session's
     * current params. Through putAll, entries already in map with the same keys are overwritten.
     */
    fun putAllParams(map: MutableMap<Any?, Any?>) {
        when (kind) {
            18 -> map.putAll((captured as AnalyticsRequest).params.asMap())
            else -> map.putAll((captured as AnalyticsSession).currentParams().asMap())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p0 as ObservedScope
                val observer = captured as ScrollEventObserver
                // Observation is scheduled only when the scope appears in its own scopes
                // collection. In that case snapshotObserver.a receives the scope, the observer's
                // onScrollChanged and a kind-17 CapturedLambda; otherwise the call just returns
                // Unit.
                if (scope.scopes.contains(scope)) {
                    observer.view.snapshotObserver.a(
                        scope,
                        observer.onScrollChanged,
                        CapturedLambda(scope, 17, observer)
                    )
                }
                Unit
            }
            // Kinds 1 and 2 ignore p0 and act only on the captured value.
            1 -> EffectDisposer(captured as EffectOwner)
            2 -> {
                (captured as qx.l_2).s(Unit)
                Unit
            }
            3 -> {
                n3.a0_2.e(p0 as n3.d0_2, (captured as n3.l_2).a)
                Unit
            }
            4 -> {
                val request = p0 as u3.h1_2
                val resolver = captured as u3.x_2
                // Kind 4 resolves a copy of the request with its first field set to null and
                // fields b to e carried over, then returns the value of the result.
                resolver.a(u3.h1_2(null, request.b, request.c, request.d, request.e)).value
            }
            5 -> {
                // Kind 5 builds the quoted c() followed by a space and b(); for example, c() = "x"
                // and b() = "y" give 'x' y.
                val setting = p0 as u3.l0_2
                "'" + setting.c() + "' " + setting.b()
            }
            6 -> {
                val container = p0 as FragmentContainerView
                val manager = captured as FragmentManager?
                val fragment = manager?.findFragmentById(container.id)
                // Nothing happens when the manager is null, the container holds no fragment, or
                // the manager's state is already saved. Otherwise a transaction is opened, i is
                // called with the fragment, and then d is called.
                if (fragment != null && !manager!!.isStateSaved) {
                    val transaction = manager.beginTransaction()
                    transaction.i(fragment)
                    transaction.d()
                }
                Unit
            }
            7 -> {
                (captured as androidx.compose.ui.node.a_2).V(p0 as b4.c_2)
                Unit
            }
            8 -> {
                onCompletion(p0 as Throwable?)
                Unit
            }
            // Kind 9 returns true only when key is absent from the list in k, from the names
            // gathered from every entry in h, and from d. For example, key "x" gives false when k
            // holds "x".
            9 -> {
                val key = p0 as String
                val destination = captured as o8.h0_2
                val names = ArrayList<Any?>()
                for (entry in (destination.h.value as Map<*, *>).values) {
                    names.addAll((entry as o8.e0_2).b)
                }
                val all = names + destination.d
                !((destination.k.value as List<*>) + all).contains(key)
            }
            10 -> {
                // Kind 10 builds a controller from the captured context, hands it the optional
                // bundle through o, and returns that controller.
                val controller = g4.t_2.i(captured as Context)
                controller.o(p0 as Bundle?)
                controller
            }
            11 -> androidx.lifecycle.c0_2(captured as r8.n_2, 1, p0 as o8.q_2)
            12 -> {
                onCompletion(p0 as Throwable?)
                Unit
            }
            13 -> transformKey(p0 as String)
            // java.io.File.listFiles returns null instead of an array when p0 is not a directory
            // or cannot be read.
            14 -> (p0 as File).listFiles(captured as FileFilter)
            // renameTo reports failure by returning false, not by throwing.
            15 -> (p0 as File).renameTo(captured as File)
            16 -> transformKey(p0 as String)
            17 -> {
                (captured as MessageHandler).handle(p0 as TypedMessage)
                Unit
            }
            18 -> {
                putAllParams(p0 as MutableMap<Any?, Any?>)
                Unit
            }
            19 -> {
                putAllParams(p0 as MutableMap<Any?, Any?>)
                Unit
            }
            20 -> {
                val reference = p0 as WeakReference<*>
                // Kind 20 is a predicate that is true when the weak reference has been cleared or
                // still points to an object equal to the captured activity.
                reference.get() == null || reference.get() == (captured as Activity)
            }
            21 -> {
                applyMonthLayout(p0 as ViewGroup)
                Unit
            }
            22 -> {
                ((captured as com.stripe.android.a_2).b.invoke() as Number).toLong()
                Unit
            }
            23 -> createStarter(p0 as ss.e0_2)
            24 -> {
                val key = p0 as String?
                val value = (captured as org.json.b_2).get(key).toString()
                Pair(key, value)
            }
            25 -> {
                val sheetValue = p0 as w1.u3_2
                // Kind 25 decides whether a sheet value change may go ahead, and any value other
                // than Hidden is always allowed.
                var allowChange = true
                if (sheetValue == w1.u3_2.Hidden) {
                    val activity = captured as CustomerSheetActivity
                    val model = activity.s()
                    // For Hidden, when the g check on model.r passes, each dp.k1_2 state in
                    // model.u is rebuilt through dp.k1_2.h while other states pass through
                    // unchanged, and false is returned instead of true.
                    if ((model.v.O.invoke() as dp.o1_2).g(model.r)) {
                        model.u.update { states ->
                            states.map { state ->
                                if (state is dp.k1_2) {
                                    dp.k1_2.h(
                                        state, null, null, null, null, null, false, false, null,
                                        null, false, null, null, false, true, null, 917503
                                    )
                                } else {
                                    state
                                }
                            }
                        }
                        allowChange = false
                    }
                }
                allowChange
            }
            26 -> {
                val signUpState = p0 as vp.a_2
                val model = captured as InlineSignupViewModel
                // s is reset to null before h is updated, so that order holds for anything reading
                // both.
                model.s.value = null
                model.h.update { state ->
                    val signup = when (signUpState.ordinal) {
                        0, 1 -> state.a
                        2 -> InlineSignupViewModel.f0(
                            model,
                            model.p.O.invoke() as String?,
                            model.q.O.invoke() as String?,
                            model.r.O.invoke() as String?
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                    up.r_2.a(state, signup, false, false, signUpState, 126)
                }
                Unit
            }
            27 -> {
                val host = p0 as ss.e0_2
                // Kind 27 follows the same pattern as createStarter: it uses the authenticator's e
                // when present and falls back to the host-based mq.t_2 when e is null.
                val launcher = (captured as Stripe3DS2Authenticator).e
                if (launcher != null) mq.u_2(launcher) else mq.t_2(host)
            }
            28 -> createStarter(p0 as ss.e0_2)
            else -> {
                // The default branch registers two destinations on the nav builder. The first uses
                // the route from rq.s_2.b.a with no arguments. The second is the Autocomplete
                // route, whose country placeholder is declared as a named argument. Each
                // destination gets its own composable built from rq.g_2 with the activity and
                // index 0 or 1.
                val navBuilder = p0 as o8.s0_2
                val route = rq.s_2.b.a
                val activity = captured as AddressElementActivity
                v00.k_2.e0(navBuilder, route, null, fm.l_2.M(11906891, rq.g_2(activity, 0), true), 126)
                // The country argument is produced by applying rq.h_2 to a new o8.l_2 and then
                // reading argumentBuilder.a.a().
                val argumentBuilder = o8.l_2()
                rq.h_2.O.invoke(argumentBuilder)
                val argument = argumentBuilder.a.a()
                v00.k_2.e0(
                    navBuilder,
                    "Autocomplete?country={country}",
                    listOf(o8.h_2("country", argument)),
                    fm.l_2.M(1704615618, rq.g_2(activity, 1), true),
                    124
                )
                Unit
            }
        }
    }
}
