package com.privovik.splash

import android.os.Looper
import com.privovik.common.AppVersion
import com.privovik.common.trymonad.Try
import com.privovik.common.utils.AssertionException
import com.privovik.splash.forceupdate.CheckUpdateRequest
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import timber.log.Timber
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import navigation.Navigator
import com.github.terrakok.cicerone.Screen as FallbackState

/**
 * Publishes splash states to observers through a shared flow, can hold states back while updates
 * are suppressed, and can refresh the stored force-update state with a remote version check.
 */
abstract class SplashController {

    abstract val splashStateStore: Navigator

    abstract suspend fun requestState(block: suspend () -> Unit): Splash.State.OnSplashResultState

    abstract val forceUpdateApi: ForceUpdateApi

    abstract val forceUpdateStorage: ForceUpdateStorage

    abstract val appVersion: AppVersion
    abstract val packageName: String

    abstract val fallbackState: FallbackState

    /**
     * While this is true, updateState keeps only the newest state instead of emitting it. Setting
     * it to false emits that held state with tryEmit, which does not suspend inside a setter and
     * always succeeds under DROP_OLDEST.
     */
    var suppressStateUpdates = false
        set(value) {
            field = value
            // When suppression ends, the newest state held meanwhile is emitted.
            if (!value) pendingState?.let { state ->
                pendingState = null
                stateEvents.tryEmit(state)
            }
        }

    /**
     * Holds at most one state. Each updateState call clears it first, so only the latest
     * suppressed state survives.
     */
    private var pendingState: Splash.State? = null
    private var errorPending = false

    val splashDelayMs = 300L

    /**
     * Built on first use, so the abstract packageName is read only when reloadSplash needs the
     * screen, not during construction.
     */
    private val googlePlayScreen: Lazy<Screen> = lazy {
        ActivityScreen(intentCreator = PlayStoreIntentCreator(packageName))
    }

    open fun createFragment(
        id: SplashArgs.ContentByContainerId
    ): SplashFragment {
        return SplashFragment().apply {
            args = id
        }
    }

    open suspend fun checkMainThread() {
        assertMainThread()
    }

    open suspend fun onFinished() {}

    /**
     * Runs when the user retries after an error.
     */
    open suspend fun onRetry() {}

    open suspend fun showInitialState() {
        assertMainThread()
        updateState(Splash.State.Splash(appVersion))
    }

    fun reloadSplash() {
        assertMainThread()
        splashStateStore.newRootScreen(googlePlayScreen.value)
    }

    /**
     * Sends one version check. On success it writes the returned state only when it differs from
     * the stored one, and it records the check date either way. A failure is only logged and
     * leaves storage unchanged.
     */
    suspend fun performStateUpdateRequest(
        packageId: String,
        currentVersion: String
    ) {
        val request = CheckUpdateRequest(
            "android",
            packageId,
            currentVersion,
        )

        val response = forceUpdateApi.validateVersion(request)

        when (response) {
            is Try.Success -> {
                val newState = response.value.update
                val old = forceUpdateStorage.getState()
                if (old == newState) {
                    Timber.d("state update: no. it is the same")
                } else {
                    Timber.d("state update: yes. old state = $old, new state = $newState")
                    forceUpdateStorage.setState(newState)
                    // reset the last check date to the epoch start
                    forceUpdateStorage.setLastStateUpdateDate(LocalDate.ofEpochDay(0))
                }
                // Runs for every successful response, whether or not the state changed. Failures
                // skip it.
                forceUpdateStorage.saveLastCheckDate()
            }
            is Try.Failure -> {
                val error = response.error
                Timber.e(error, "force update splash check issue")
            }
        }
    }

    /**
     * With replay = 1, a late collector of publicStates still gets the newest state. DROP_OLDEST
     * means emit never suspends, so a slow collector loses older states instead of blocking the
     * caller.
     */
    private val stateEvents: MutableSharedFlow<Splash.State> =
        MutableSharedFlow(
            replay = 1,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

    val publicStates: SharedFlow<Splash.State> = stateEvents

    /**
     * Runs on the main dispatcher. It shows the initial state, then hands requestState a block
     * that runs function and waits splashDelayMs (300 ms). It emits the resulting state and
     * suspends until a Content state is seen, and only then calls onFinished.
     */
    suspend fun showSplash(function: suspend () -> Unit) = withContext(Dispatchers.Main) {
        coroutineScope {
            showInitialState()
            val requestedState = requestState {
                function()
                delay(splashDelayMs)
            }
            // Because the flow replays its newest value, this collector still sees a Content state
            // that updateState emits before the collector starts. If no Content state is ever
            // emitted, for example while updates are suppressed, the await does not return.
            val contentWasShown = async {
                stateEvents.filter { it is Splash.State.Content }.first()
            }
            updateState(requestedState)
            contentWasShown.await()

            onFinished()
        }

        // After the scope completes, a pending error navigates to fallbackState once and then
        // clears the flag.
        assertMainThread()
        if (errorPending) {
            val fallbackState = fallbackState
            assertMainThread()
            splashStateStore.navigateTo(fallbackState)
            errorPending = false
        }
    }

    /**
     * With the flag on, a check starts only when storage reports one is due. NonCancellable
     * detaches the job from the scope's Job, so cancelling the scope does not stop the request.
     * With the flag off, stored force-update data is cleared.
     */
    fun updateForUpdateStateIfPossible(
        scope: CoroutineScope,
        ffForUpdateEnabled: Boolean,
    ) {
        if (ffForUpdateEnabled) {
            val needsCheck = forceUpdateStorage.isCheckDue()
            if (needsCheck) {
                scope.launch(NonCancellable) {
                    performStateUpdateRequest(
                        packageId = "com.example.bookingapp",
                        currentVersion = "3.12.3-bookingapp-",
                    )
                }
            }
        } else {
            forceUpdateStorage.clear()
        }
    }

    /**
     * Clearing pendingState first means a suppressed call replaces any held state, and an
     * unsuppressed call discards it.
     */
    suspend fun updateState(state: Splash.State) {
        assertMainThread()
        pendingState = null
        if (suppressStateUpdates) {
            pendingState = state
            return
        }
        stateEvents.emit(state)

        // An emitted Error navigates to fallbackState only if errorPending is already set.
        // Resetting the flag makes that navigation happen once.
        if (state is Splash.State.Error) {
            assertMainThread()
            val canProceed = errorPending
            if (canProceed) {
                val fallbackState = fallbackState
                assertMainThread()
                splashStateStore.navigateTo(fallbackState)
                errorPending = false
            }
        }
    }

    companion object {
        // reports, but does not throw, when called off the main thread
        @JvmStatic
        fun assertMainThread() {
            // A thread without a looper gets null here, which also counts as off the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Timber.wtf(AssertionException("Failed requirement"))
            }
        }
    }
}
