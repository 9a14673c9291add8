package com.privovik.common.presentation.standalone

import androidx.lifecycle.d1_2
import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.MsgHandler
import com.privovik.mvu.v2.Upd
import d10.e_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

class EffektStandaloneFeature<State : Any, Msg : Any, Deps : Any>(
    init: Upd<State, Msg, Deps>,
    update: MsgHandler<State, Msg, Deps>,
    dependencies: Deps,
    runtimeContext: CoroutineContext = Dispatchers.Main.immediate,
    renderContext: CoroutineContext = Dispatchers.Main,
    effectContext: CoroutineContext = Dispatchers.IO,
) {

    private val viewModelStore = d1_2()

    /**
     * Built on first access; uncaught runtime errors are wrapped before reaching e_2.a.f.
     */
    val runtime by lazy {
        EffektRuntime(
            pointInit = { init },
            update = update,
            deps = dependencies,
            runtimeContext = runtimeContext,
            renderContext = renderContext,
            effectContext = effectContext,
            CoroutineExceptionHandler { _, throwable ->
                e_2.a.f(UnexpectedEffektStandaloneRuntimeException(throwable))
            },
        ).apply {
            // Every new state goes to viewModelStore.k, and the current state is passed once right
            // away so the store holds one before any update.
            val storeState: (State) -> Unit = { viewModelStore.k(it) }
            observers += storeState
            storeState(state)
        }
    }
}
