package com.privovik.common.presentation.viewmodel

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.toTry
import com.privovik.mvu.v2.EffektRuntime
import com.privovik.mvu.v2.Upd
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.cancel
import timber.log.Timber

/**
 * [ViewModel] allows data to be preserved through configuration changes
 * [ViewModel] is limited to preserving only [Parcelable] states
 * [savedStateHandle] can be provided to retrieve the state for a persisted ViewModel (Optional)
 * [dependencies] are handed to the [EffektRuntime]
 */
open class EffektViewModel<State : Any, Msg : Any, Deps : Any>(
        init: Upd<State, Msg, Deps>,
        restore: (State) -> Upd<State, Msg, Deps>,
        update: (Msg, State) -> Upd<State, Msg, Deps>,
        dependencies: Deps,
        savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Without a handle, restore ignores any state and always returns init.
     */
    constructor(
            init: Upd<State, Msg, Deps>,
            update: (Msg, State) -> Upd<State, Msg, Deps>,
            dependencies: Deps
    ) : this(init, { init }, update, dependencies, noSavedStateHandle)

    // Create the runtime
    private val runtime: EffektRuntime<State, Msg, Deps> by lazy {
        // Restores from the persisted state if there is one, otherwise starts from init
        val result = {
            val state = stateLiveData.value
            if (state == null) init else restore(state)
        }
        // Runtime failures reach errorHandler when one is set, then are wrapped in
        // UnexpectedEffektRuntimeException.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            errorHandler?.invoke(exception.toTry())
            Timber.e(UnexpectedEffektRuntimeException(exception))
        }
        val runtime = EffektRuntime(result, update, dependencies, exceptionHandler = coroutineExceptionHandler)
        // Every new state is written to savedStateData, which with a handle is stored under tag.
        val stateListener: (State) -> Unit = { savedStateData.value = it }
        runtime.observers.add(stateListener)
        // Writes the starting state so saved data holds it before the first update.
        stateListener(runtime.state)
        return@lazy runtime
    }

    private val tag: String = javaClass.name

    @JvmField
    val savedStateHandlerKey: String = tag

    private val savedStateObserver = StateSizeCheckObserver(savedStateHandle, this)

    // Store the data representation, which also is going to be used by restore function
    private val savedStateData: MutableLiveData<State> = when (savedStateHandle) {
        // The secondary constructor passes this marker, so state is kept only in memory.
        noSavedStateHandle -> {
            Timber.tag(tag).w("savedStateHandle was not provided for $tag")
            MutableLiveData()
        }
        else -> {
            val state = init.state
            // getLiveData is used only when init.state is Parcelable; otherwise state stays in
            // memory.
            if (state is Parcelable) {
                savedStateHandle.getLiveData<State>(tag)
            } else {
                Timber.tag(tag).e("${state::class.java} does NOT extend Parcelable!")
                MutableLiveData()
            }
        }
    }
    val stateLiveData: MutableLiveData<State> = savedStateData

    var errorHandler: ((Try<Throwable>) -> Unit)? = null

    // For state persistence we set-up a state observer which uses a LiveData to restore the
    // runtime when the system recreates it
    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        stateLiveData.observeForever(savedStateObserver)
    }

    final override fun onCleared() {
        errorHandler = null
        runtime.cancel()
        stateLiveData.removeObserver(savedStateObserver)
    }

    fun dispatch(msg: Msg) = runtime.dispatch(msg)

    /**
     * Called when the view is created: starts the runtime (once), so its init state and effects
     * run now. Subclasses dispatch their view-created message after calling super.
     */
    open fun startRuntime() {
        runtime
    }
}

// Marks a view model that was created without a SavedStateHandle
private val noSavedStateHandle = SavedStateHandle()
