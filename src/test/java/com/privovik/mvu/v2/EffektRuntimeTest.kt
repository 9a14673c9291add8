/*
 * Exercises EffektRuntime directly, with the runtime, render and effect contexts all
 * Dispatchers.Unconfined. The update, any effects and observer calls therefore finish before
 * dispatch returns, and each test can assert right after. The cases cover effect messages flowing
 * back, timestamp throttling, and no observer call when update returns the same state instance.
 */
package com.privovik.mvu.v2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test

class EffektRuntimeTest {

    private sealed class Msg {
        data class Add(val n: Int) : Msg()
        /**
         * Implementing CanBeThrottledByTimestamp makes the runtime compare this message's
         * timestamp with that of the last accepted one.
         */
        data class Tap(override val timestamp: Long) : Msg(), CanBeThrottledByTimestamp
        object Same : Msg()
    }

    private fun runtime(update: (Msg, Int) -> Upd<Int, Msg, Unit>) = EffektRuntime(
        init = { Upd(0) },
        update = update,
        deps = Unit,
        runtimeContext = Dispatchers.Unconfined,
        renderContext = Dispatchers.Unconfined,
        effectContext = Dispatchers.Unconfined,
    )

    @Test
    fun dispatchedMessageUpdatesStateAndEffectMessagesComeBack() {
        val seen = mutableListOf<Int>()
        val runtime = runtime { msg, state ->
            when (msg) {
                // an add of 1 also runs an effect that sends an add of 10 back
                is Msg.Add -> if (msg.n == 1) withEffect(state + 1, Effekt { _, _ -> flowOf(Msg.Add(10)) })
                else Upd(state + msg.n)
                else -> Upd(state)
            }
        }
        // Every observer gets each new state the runtime takes.
        runtime.observers += { seen += it }

        runtime.dispatch(Msg.Add(1))

        // Add(1) moves the state to 1 and starts the effect, whose Add(10) takes the plain branch:
        // 1+10 gives 11. Observers therefore saw 1 and then 11.
        assertEquals(11, runtime.state)
        assertEquals(listOf(1, 11), seen)
    }

    @Test
    fun timestampedMessagesWithin300AreDropped() {
        val runtime = runtime { msg, state -> if (msg is Msg.Tap) Upd(state + 1) else Upd(state) }

        runtime.dispatch(Msg.Tap(1_000))
        runtime.dispatch(Msg.Tap(1_299))
        runtime.dispatch(Msg.Tap(1_300))
        // a dropped message does not become the last one: 1_500 follows 1_300 by less than 300
        runtime.dispatch(Msg.Tap(1_500))

        // Tap 1_000 is accepted, 1_299 comes 299 later and is dropped, and 1_300 comes exactly 300
        // later and is accepted. 1_500 comes 200 after 1_300 and is dropped, so two taps are
        // counted.
        assertEquals(2, runtime.state)
    }

    @Test
    fun sameStateInstanceNotifiesNoOne() {
        var calls = 0
        // Upd(state) hands back the same instance, so the runtime notifies no observer.
        val runtime = runtime { _, state -> Upd(state) }
        runtime.observers += { calls++ }

        runtime.dispatch(Msg.Same)

        assertEquals(0, calls)
    }
}
