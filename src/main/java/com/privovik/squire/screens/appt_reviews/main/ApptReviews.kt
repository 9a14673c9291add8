/*
 * Defines the pieces of an MVU screen for rating finished appointments: the injected dependencies,
 * the user messages, the saved screen state, and an effect that uploads ratings in the background.
 * Skipping runs through onSkipReview, which leaves the state as it is and returns effects. The
 * SubmitRating effect marks each appointment as reviewed in the cache and queues one WorkManager
 * request per appointment. Every effect gets what it needs from Deps through a selector lambda.
 */
package com.privovik.squire.screens.appt_reviews.main

import android.content.Context
import android.os.Parcelable
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.mvu.CanBeThrottledByTimestampMsg
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewInfo
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewPopUpMessage
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewsArgs
import com.privovik.squire.screens.appt_reviews.main.worker.ApptReviewWorker
import com.privovik.squire.utils.mvu.FlowNavigation
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

object ApptReviews {
    /**
     * Built by injection for each screen. Effects reach the router, pop-up inputs, review cache
     * and work manager only through these properties.
     */
    class Deps @Inject constructor(
        @FlowNavigation val router: Navigator,
        val args: ApptReviewsArgs,
        val popUpMessagesHeadlessInputs: PopUpMessagesHeadless.Inputs,
        val apptReviewsCache: ApptReviewsCache,
        context: Context,
        val alertShowerInputs: AlertShower.Inputs,
        val workManager: WorkManager
    )

    /**
     * Each action that declares createdAt stamps it with elapsedRealtime when built, so the
     * throttling base compares times on a clock that wall-clock changes do not move.
     */
    sealed interface Msg {
        data class OnRatingChanged(val rating: Int) : UserAction()
        sealed class UserAction : CanBeThrottledByTimestampMsg(), Msg
        data class Skip(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnSubmitClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class BackChevronClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
        data class OnBackClicked(override val createdAt: Long = SystemClock.elapsedRealtime()) : UserAction()
    }

    @Parcelize
    data class State(
        val ratingApptsInfo: List<ApptReviewInfo>,
        val currentRatingIndex: Int,
    ) : Parcelable

    object Effects {
        // Queues one background upload per appointment; skipped reviews are sent with rating -1.
        data class SubmitRating(val state: State, val reviewsSkipped: Boolean) : Effekt<Deps, Msg> by Effekt.builder().idle<Deps, Msg>({ deps ->
            for (info in state.ratingApptsInfo) {
                // Every appointment is marked as reviewed before its upload is queued, whether it
                // was rated or skipped.
                deps.apptReviewsCache.markReviewed(info.apptId)
                val inputData = workDataOf(
                    "apptId" to info.apptId,
                    "rating" to (if (reviewsSkipped) -1 else info.currentRating),
                    "notificationId" to info.notificationId
                )
                OneTimeWorkRequestBuilder<ApptReviewWorker>().run {
                    // WorkManager holds the request until some network connection is available.
                    setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    setInputData(inputData)
                    build()
                }.let {
                    // Each appointment is enqueued as its own request, so three appointments give
                    // three independent uploads.
                    deps.workManager.enqueue(listOf(it))
                }
            }
        })
    }

    /**
     * Returns the same state with three effects: submit every appointment as skipped, dismiss the
     * review pop-up through a PopUpMessagesHeadless.Deps built from the inputs with new Outputs,
     * and leave the flow through the router.
     */
    fun onSkipReview(state: State) = create(state,
        setOf(
            Effects.SubmitRating(
                state = state,
                reviewsSkipped = true
            ),
            SharedPopUpMessagesEffects.OnPopUpMessageDismissed(ApptReviewPopUpMessage, { deps: Deps -> PopUpMessagesHeadless.Deps(deps.popUpMessagesHeadlessInputs, PopUpMessagesHeadless.Outputs()) }),
            NavigationEffects.Exit({ deps: Deps -> deps.router })
        )
    )
}
