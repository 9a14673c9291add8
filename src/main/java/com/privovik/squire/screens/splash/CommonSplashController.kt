/*
 * Drives the splash screen by requesting content while remote config initializes and the update
 * state is refreshed, then waiting on a shared input flow for the main screen to report success or
 * failure. Each failure is shown as an error and the wait repeats until a success arrives. A
 * 30-second watchdog job shows a timeout error if no result comes in. It is shared by the retry,
 * request and finish paths and cancelled whenever a result arrives or the splash is removed. After
 * success, the stored update state and a configured day gap choose force update, soft update or
 * plain content.
 */
package com.privovik.squire.screens.splash

import com.privovik.common.AppVersion
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.common.trymonad.Try
import com.privovik.resources.Text
import com.privovik.splash.Splash
import com.privovik.splash.SplashArgs
import com.privovik.splash.SplashController
import com.privovik.splash.SplashFragment
import com.privovik.splash.forceupdate.CheckUpdateResponse
import com.privovik.splash.forceupdate.ForceUpdateApi
import com.privovik.splash.forceupdate.ForceUpdateStorage
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squirecutzconnect.R
import timber.log.Timber
import navigation.Navigator
import com.github.terrakok.cicerone.androidx.FragmentScreen as HandlerTask
import com.privovik.splash.environment_switcher.EnvironmentSwitcherFragment
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.time.Duration
import java.time.LocalDate

abstract class CommonSplashController(
	private val router: Navigator,
	override val appVersion: AppVersion,
	override val forceUpdateApi: ForceUpdateApi,
	override val forceUpdateStorage: ForceUpdateStorage,
	val configProvider: ConfigProvider,
	val errorDelegate: ErrorDelegate,
	val splashInputs: SplashInputs,
	val splashOutputs: SplashOutputs,
	val initializableRemoteConfig: InitializableRemoteConfig,
) : SplashController() {

	override val splashStateStore get() = router
	override val packageName = "com.privovik.squirecutzconnect"

	override val fallbackState: HandlerTask = HandlerTask { EnvironmentSwitcherFragment() }
	override fun createFragment(id: SplashArgs.ContentByContainerId): SplashFragment {
		return CommonSplashFragment().apply {
			args = id
		}
	}

	/**
	 * The watchdog starts before RetryContentLoad is emitted, so a reload that never answers still
	 * ends in the timeout error.
	 */
	override suspend fun onRetry() {
		super.onRetry()
		coroutineScope {
			updateState(Splash.State.Splash(appVersion))
			mainScreenJob = async {
				logAndDisplayErrorAfterDelay(30000L)
			}
			splashOutputs.emit(SplashOutput.RetryContentLoad)
		}
	}

	override suspend fun onFinished() {
		super.onFinished()
		mainScreenJob?.cancel()
		splashOutputs.emit(SplashOutput.SplashRemoved)
	}

	override suspend fun showInitialState() {
		splashInputs.emit(SplashInput.MainScreenIsLoading)
		super.showInitialState()
	}

	/**
	 * Returns only when the main screen has reported a success, with the outcome chosen by
	 * waitTillMainScreenLoaded.
	 */
	override suspend fun requestState(showContentByContainerId: suspend () -> Unit) = coroutineScope {
		// Runs on Main alongside the update-state step, and content is requested only after
		// initializeWithTimeout returns.
		val remoteConfigFetchTask = async(Dispatchers.Main) {
			initializableRemoteConfig.initializeWithTimeout(3000L)
			showContentByContainerId()
		}
		updateForUpdateStateIfPossible(
			scope = this,
			ffForUpdateEnabled = FeatureConfig.forceUpdate.isEnabled(configProvider)
		)
		remoteConfigFetchTask.await()
		// Any earlier watchdog is cancelled before it is replaced, so two timers cannot both post
		// the timeout error.
		mainScreenJob?.cancel()
		mainScreenJob = async {
			logAndDisplayErrorAfterDelay(30000L)
		}
		val waitForMainScreenResult = async {
			waitTillMainScreenLoaded()
		}
		waitForMainScreenResult.await()
	}

	private suspend fun waitTillMainScreenLoaded(): Splash.State.OnSplashResultState {
		var mainScreenLoadResult = getMainScreenLoadResult()
		withContext(Dispatchers.Main) {
			mainScreenJob?.cancel()
		}
		// There is no retry limit, so this loop ends only on a success or when the coroutine is
		// cancelled.
		while (mainScreenLoadResult is Try.Failure) {
			val error = errorDelegate.toText(mainScreenLoadResult.error)
			updateState(Splash.State.Error(error))
			mainScreenLoadResult = getMainScreenLoadResult()
			withContext(Dispatchers.Main) {
				mainScreenJob?.cancel()
			}
		}
		val days = FeatureConfig.minDaysBetweenShowingOptionalUpdate.readValue(configProvider)
		val currentUpdateState = forceUpdateStorage.getState()
		Timber.d("current force update state is $currentUpdateState")
		return when (currentUpdateState) {
			CheckUpdateResponse.Update.Force -> Splash.State.OnSplashResultState.ForceUpdate
			CheckUpdateResponse.Update.Optional -> { //check days
				val now = LocalDate.now()
				// For example, if the stored date was 3 days ago and days is 2, then 3 >= 2 gives
				// SoftUpdate and the date is reset to today, so a launch the next day gets
				// ContentRequested.
				if (Duration.between(forceUpdateStorage.getLastStateUpdateDate().atStartOfDay(), now.atStartOfDay()).toDays() >= days) {
					forceUpdateStorage.setLastStateUpdateDate(now)
					Splash.State.OnSplashResultState.SoftUpdate
				} else {
					Splash.State.OnSplashResultState.ContentRequested
				}
			}
			CheckUpdateResponse.Update.None -> Splash.State.OnSplashResultState.ContentRequested
		}
	}

	suspend fun getMainScreenLoadResult(): Try<Unit> {
		// Emitting MainScreenIsLoading again after reading puts the loading marker back as the
		// latest input, so the next call waits past it for a new result.
		val result = splashInputs.first { it !is SplashInput.MainScreenIsLoading }
		splashInputs.emit(SplashInput.MainScreenIsLoading)
		return when (result) {
			is SplashInput.MainScreenLoadFailed -> Try.Failure(result.error)
			is SplashInput.MainScreenLoadSuccessfully -> Try.Success(Unit)
			is SplashInput.MainScreenIsLoading -> error("should not happen")
		}
	}

	/**
	 * Volatile because the job is replaced and cancelled from coroutines that may run on different
	 * threads.
	 */
	@Volatile
	private var mainScreenJob: Deferred<Unit>? = null

	// Shows an error when the main screen has not reported a result within the given time.
	suspend fun logAndDisplayErrorAfterDelay(timeToDisplayError: Long) {
		// The measured time is logged because the real elapsed time can be longer than the
		// requested delay.
		val startTime = System.currentTimeMillis()
		delay(timeToDisplayError)
		Timber.e(SplashMainLoadingTookTooLong("MainScreenLoading no result after  ${System.currentTimeMillis() - startTime} ms"))
		updateState(Splash.State.Error(Text.ResText(R.string.splash_error_no_response_from_main_content)))
	}


}
