/*
 * Adapts one State to several callback shapes: a confirmation check, a semantics block, a
 * graphics-layer block or a call to a function held in the state. invoke chooses the shape by
 * variant and casts its argument to match. The state's value is read on each call, so the latest
 * value is used, and a value of the wrong type throws a ClassCastException.
 */
package app.payment.flow

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/** One-argument lambda over a [state]; [variant] selects what it does with the state's value. */
class o0_2(val state: State<*>, val variant: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Variants 6 and 7 accept only while the state holds false. Any other variant, which invoke
     * only routes as 8, refuses Hidden while the state's c is fr.t_2.Active. Example: Hidden with
     * c Active gives false; every other case gives true.
     */
    fun confirmValue(value: w1.u3_2): Boolean {
        return when (variant) {
            6 -> !(state.value as Boolean)
            7 -> !(state.value as Boolean)
            else -> if (value == w1.u3_2.Hidden && (state.value as fr.u_2).c == fr.t_2.Active) false else true
        }
    }

    fun applySemantics(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            2 -> {
                receiver.set(k1.p1_2.a, k1.m1_2(state, 0))
            }
            // Always calls n3.a0_2.e with 0. It then also calls n3.a0_2.a, unless the state holds
            // a non-null jr.a3_2 whose c is true.
            9 -> {
                n3.a0_2.e(receiver, 0)
                val value = state.value as jr.a3_2?
                if (value == null || !value.c) {
                    n3.a0_2.a(receiver)
                }
            }
            else -> {
                ks.w5_2.a
                n3.a0_2.d(receiver, state.value as String?)
            }
        }
    }

    /**
     * Every branch writes the state's number as a Float to layer.P, and variant 1 reads v0_2.a
     * first. invoke sends variants 0 and 1 here, along with any variant above 10.
     */
    fun applyGraphicsLayer(layer: s2.h1_2) {
        when (variant) {
            0 -> {
                layer.P = (state.value as Number).toFloat()
            }
            1 -> {
                v0_2.a
                layer.P = (state.value as Number).toFloat()
            }
            else -> {
                layer.P = (state.value as Number).toFloat()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (variant) {
            0 -> {
                applyGraphicsLayer(value as s2.h1_2)
                Unit
            }
            1 -> {
                applyGraphicsLayer(value as s2.h1_2)
                Unit
            }
            2 -> {
                applySemantics(value as SemanticsPropertyReceiver)
                Unit
            }
            // Calls the function held in the state with the argument as a Float and returns its
            // result cast to Float?. Variant 4 calls it with an r2.e_2 and returns Unit.
            3 -> (state.value as Function1<Any?, Any?>).invoke((value as Number).toFloat()) as Float?
            4 -> {
                (state.value as Function1<Any?, Any?>).invoke(value as r2.e_2)
                Unit
            }
            // Builds the f3.s1_2 from the State object itself, not from its current value.
            5 -> f3.s1_2(state)
            6 -> confirmValue(value as w1.u3_2)
            7 -> confirmValue(value as w1.u3_2)
            8 -> confirmValue(value as w1.u3_2)
            9 -> {
                applySemantics(value as SemanticsPropertyReceiver)
                Unit
            }
            10 -> {
                applySemantics(value as SemanticsPropertyReceiver)
                Unit
            }
            else -> {
                applyGraphicsLayer(value as s2.h1_2)
                Unit
            }
        }
    }
}
