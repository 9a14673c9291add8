package com.privovik.squire.screens.review.data

import android.app.Application
import app.review.prompt.ReviewHelper
import com.google.android.play.core.review.ReviewManager
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.external.EmailCreator
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.screens.review.InAppReviewHeadless
import com.privovik.squire.utils.mvu.FlowNavigation
import java.time.LocalDate
import javax.inject.Inject
import navigation.Navigator

/**
 * Decides when to ask for a review: the app's own prompt (interstitial) after the first completed
 * booking, the store's review flow after later ones once the user said they love the app. Never on
 * a day the NPS survey was shown.
 */
class InAppReviewHelper @Inject constructor(
    private val currentActivityWatcher: CurrentActivityWatcher,
    authManager: AuthManager,
    private val reviewManager: ReviewManager,
    configProvider: ConfigProvider,
    @FlowNavigation val navigator: Navigator,
    application: Application,
    private val store: InAppReviewStore,
    @JvmField val emailCreator: EmailCreator,
    @JvmField val customerRepository: CurrentCustomerV3Repository,
    inputs: InAppReviewHeadless.Inputs,
    analyticsService: AnalyticsService,
) : ReviewHelper {

    data class State(val bookingFlowCompleted: Boolean = false)

    var state = State()
        private set

    @JvmField val analytics = Analytics(analyticsService)
    @JvmField val inputChannel = InputChannel(inputs)
    @JvmField val reviewRequester = ReviewRequester()

    /** Booking count at which the interstitial was handled. */
    val counterPrefs = StoredValue(store::readBookingsCountTriggeringInterstitial, store::saveBookingsCountTriggeringInterstitial)
    /** Completed booking flows. */
    val launchCounter = StoredValue(store::readCompletedBookingsCount, store::saveCompletedBookingsCount)
    val npsShownDate = StoredValue(store::readNpsShownDate, store::saveNpsShownDate)

    fun updateBookingFlowState(newState: State) {
        state = newState
        if (!newState.bookingFlowCompleted) return
        launchCounter.save((launchCounter.current() ?: 0) + 1)
        when {
            npsShownDate.current() == LocalDate.now() -> Unit
            counterPrefs.current() == null -> inputChannel.sendBlocking(InAppReviewHeadless.Input.ShouldShowInterstitial)
            store.readHasClickedOnLoveIt() -> inputChannel.sendBlocking(InAppReviewHeadless.Input.ShouldShowInAppReviewFlow)
        }
    }

    fun markPopUpHandled() {
        state = state.copy(bookingFlowCompleted = false)
    }

    fun handleShowingNps() = npsShownDate.set(LocalDate.now())

    /** The user said they love the app. */
    fun finishReview() = store.saveHasClickedOnLoveIt(true)

    /**
     * Runs the store's review flow on the current activity; the pop-up is dismissed when it ends,
     * whatever its result.
     */
    fun launchReviewFlow() {
        markPopUpHandled()
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                currentActivityWatcher.callWithActivity { activity ->
                    reviewManager.launchReviewFlow(activity, request.result).addOnCompleteListener {
                        inputChannel.sendBlocking(InAppReviewHeadless.Input.InAppReviewPopUpDismissed)
                    }
                }
            } else {
                inputChannel.sendBlocking(InAppReviewHeadless.Input.InAppReviewPopUpDismissed)
            }
        }
    }

    inner class ReviewRequester {
        fun request() = launchReviewFlow()
    }

    class Analytics(private val analyticsService: AnalyticsService) {
        fun logEvent(name: String, params: Map<String, String>) = analyticsService.trackEvent(name, params)
    }

    /** Inputs drop the oldest on overflow, so sending never blocks. */
    class InputChannel(private val inputs: InAppReviewHeadless.Inputs) {
        fun sendBlocking(input: InAppReviewHeadless.Input) {
            inputs.tryEmit(input)
        }
    }

    class StoredValue<T : Any>(private val read: () -> T?, private val write: (T) -> Unit) {
        fun current(): T? = read()
        fun save(value: T) = write(value)
        fun set(value: T) = write(value)
    }
}
