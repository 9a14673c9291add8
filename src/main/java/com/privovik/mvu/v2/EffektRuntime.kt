/*
 * Runs an update loop in which each dispatched message passes through update with the current
 * state. The returned Upd replaces the state and launches its effects. A changed state is pushed
 * to observers on the render context. Each effect runs on the effect context, and any messages it
 * emits go back into dispatch.
 */
package com.privovik.mvu.v2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class EffektRuntime<State, Msg : Any, Deps : Any>
internal constructor(
  init: () -> Upd<State, Msg, Deps>,
  private val update: (Msg, State) -> Upd<State, Msg, Deps>,
  private val deps: Deps,
  private val runtimeContext: CoroutineContext = Dispatchers.Main.immediate,
  private val renderContext: CoroutineContext = Dispatchers.Main,
  private val effectContext: CoroutineContext = Dispatchers.Unconfined,
  exceptionHandler: CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> throw throwable },
) : CoroutineScope by CoroutineScope(runtimeContext + SupervisorJob() + exceptionHandler) {

  val observers = mutableListOf<(State) -> Unit>()

  var state: State
    private set
  private var lastMsg: Msg? = null

  init {
    init().also { upd ->
      state = upd.state
      // The initial state is always treated as changed, so observers get it without any
      // comparison.
      applyUpdate(upd, true)
    }
  }

  fun dispatch(msg: Msg) {
    // Once the scope is cancelled, messages are dropped without being processed.
    if (isActive) {
      launch(runtimeContext) {
        // Throttle logic: drop the message if the previous one throttles it
        val last = lastMsg
        // A message is compared only with the last accepted one; a dropped message never becomes
        // lastMsg.
        if (msg is CanBeThrottled && last is CanBeThrottled && msg.isThrottledBy(last)) {
          return@launch
        }
        lastMsg = msg
        val upd = update(msg, state)
        // Reference identity: returning the same state instance skips rendering, though effects
        // still run.
        val stateChanged = state !== upd.state
        applyUpdate(upd, stateChanged)
      }
    }
  }

  private fun applyUpdate(upd: Upd<State, Msg, Deps>, stateChanged: Boolean) {
    if (stateChanged) {
      state = upd.state
      launch(renderContext) { observers.forEach { observer -> observer(upd.state) } }
    }

    upd.effects.forEach {
      launch(effectContext) {
        val flow = it.body(this, deps)
        // A null flow means a fire-and-forget effect; otherwise collection lasts until the flow
        // completes or the scope is cancelled.
        flow?.collect { msg -> dispatch(msg) }
      }
    }
  }
}
