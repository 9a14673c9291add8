package com.privovik.common.presentation.standalone

import androidx.lifecycle.MutableLiveData
import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.MsgHandler
import com.privovik.mvu.v2.Upd
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class EffektStandaloneFeature<State : Any, Msg : Any, Deps : Any>(
    init: Upd<State, Msg, Deps>,
    update: MsgHandler<State, Msg, Deps>,
    dependencies: Deps,
    runtimeContext: CoroutineContext = Dispatchers.Main.immediate,
    renderContext: CoroutineContext = Dispatchers.Main,
    effectContext: CoroutineContext = Dispatchers.IO,
) {

    private val viewModelStore = MutableLiveData<State>()

    /**
     * Built on first access; uncaught runtime errors are wrapped before reaching Timber.e.
     */
    val runtime by lazy {
        EffektRuntime(
            init = { init },
            update = update,
            deps = dependencies,
            runtimeContext = runtimeContext,
            renderContext = renderContext,
            effectContext = effectContext,
            exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                Timber.e(UnexpectedEffektStandaloneRuntimeException(throwable))
            },
        ).apply {
            // Every new state goes to viewModelStore, and the current state is passed once right
            // away so the store holds one before any update.
            val storeState: (State) -> Unit = { viewModelStore.value = it }
            observers += storeState
            storeState(state)
        }
    }
}
