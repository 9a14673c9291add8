package com.privovik.mvu.v2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/*

An effekt is a suspend function run in a coroutine scope with its dependencies.  It can emit messages back as a flow

 */
interface Effekt<Deps, Msg> {

    /*
     * Runs the effect in the given scope with its dependencies and returns the flow of
     * messages it emits, or null when it emits none.
     */
    val body: suspend (CoroutineScope, Deps) -> Flow<Msg>?

    companion object {

        operator fun <Deps, Msg> invoke(block: suspend (CoroutineScope, Deps) -> Flow<Msg>?): Effekt<Deps, Msg> =
            object : Effekt<Deps, Msg> {
                override val body: suspend (CoroutineScope, Deps) -> Flow<Msg>? = block
            }

        // Companion shortcuts build with no dispatcher, so they run in the caller's scope;
        // builder() instead uses Dispatchers.Main.
        fun <Deps, Msg> single(block: suspend CoroutineScope.(v: Deps) -> Msg): Effekt<Deps, Msg> = Builder().single(block)

        fun <Deps, Msg> idle(block: suspend CoroutineScope.(v: Deps) -> Any?): Effekt<Deps, Msg> = Builder().idle(block)

        fun <Deps, Msg> create(block: suspend CoroutineScope.(v: Deps) -> Flow<Msg>?): Effekt<Deps, Msg> =
            Builder().withDispatcher(block)

        fun builder() = Builder(Dispatchers.Main)

        class Builder(val dispatcher: CoroutineDispatcher? = null) {

            /**
             * Run the block and emit its result as the only message
             */
            fun <Deps, Msg> single(block: suspend CoroutineScope.(Deps) -> Msg): Effekt<Deps, Msg> {
                // The block runs to completion before flowOf, so its result is computed once,
                // eagerly, and emitted only on collection.
                return withDispatcher { flowOf(block(it)) }
            }

            /**
             * Run the block without emitting any message
             */
            fun <Deps, Msg> idle(block: suspend CoroutineScope.(Deps) -> Any?): Effekt<Deps, Msg> {
                return withDispatcher { block(it); null }
            }

            fun <Deps, Msg> withDispatcher(block: suspend CoroutineScope.(v: Deps) -> Flow<Msg>?): Effekt<Deps, Msg> {
                return Effekt { scope, dep ->
                    val context = dispatcher
                    // Only the block runs on the dispatcher; the returned flow is collected
                    // wherever the caller collects it.
                    if (context != null) {
                        withContext(context) {
                            block(dep)
                        }
                    } else {
                        scope.block(dep)
                    }
                }
            }

        }

    }

}

inline fun <R> adapt(
    crossinline transform: (Any) -> Any,
    effekt: Effekt<Any, Any>,
    crossinline finish: (Flow<Any>?) -> R,
): suspend CoroutineScope.(Any) -> R {
    // transform turns the argument into the effekt's dependencies.
    return {
        finish(
            effekt
                .body(this, transform.invoke(it))
        )
    }
}

fun adaptIdle(
    transform: (Any) -> Any,
    effekt: Effekt<Any, Any>,
): suspend CoroutineScope.(Any) -> Any? {
    // Any flow the effekt returns is dropped, so its messages are not collected; only the side
    // effects remain.
    return adapt(transform, effekt) { null }
}
