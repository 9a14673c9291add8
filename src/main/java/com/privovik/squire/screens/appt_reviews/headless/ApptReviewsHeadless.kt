/*
 * Holds the review flow's state, messages, effects and initial update. init subscribes to inputs
 * and to pop-up approvals for ApptReviewPopUpMessage. Only when the clientReviews feature is
 * enabled does it also start watching signed-in customers for unreviewed appointments. Pending
 * notifications are published on ApptReviewsRequestFlow, which replays the last list until
 * ClearApptReviewsRequestFlow resets it. The answer and the pop-up grant come back as
 * InputReceived and ShowApptReviewsPopUp.
 */
package com.privovik.squire.screens.appt_reviews.headless

import android.os.Parcelable
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.trymonad.Try
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.pop_up_messages.data.PopUpMessage
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewPopUpMessage
import navigation.Navigator
import com.privovik.squire.data.features.customers.Notification
import com.privovik.squire.screens.appt_reviews.main.data.ApptReviewInfo
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.parcelize.Parcelize

/**
 * Headless flow that shows the appointment reviews screen once the pop-up queue grants it a slot.
 * Home reads the pending review notifications from ApptReviewsRequestFlow and answers with
 * Input.ShowApptReviews.
 */
object ApptReviewsHeadless {
    sealed class Input {
        data class ShowApptReviews(val apptReviewsInfo: List<ApptReviewInfo>) : Input()
    }

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class ShowApptReviewsPopUp(val popUpMessage: PopUpMessage) : Msg()
        /**
         * Carries either the filtered list or the fetch failure, once per distinct signed-in
         * customer id.
         */
        data class GetApptReviewsToRequestResult(val result: Try<List<Notification.AppointmentReviews>>) : Msg()
    }

    /**
     * Parcelable, including the review infos of RequestingApptReviews, so the flow's status
     * survives recreation.
     */
    @Parcelize
    data class State(val status: Status) : Parcelable {
        sealed class Status : Parcelable {
            @Parcelize
            object Idle : Status()

            @Parcelize
            data class RequestingApptReviews(val apptReviewsInfo: List<ApptReviewInfo>?) : Status()

            @Parcelize
            object ClientReviewRequested : Status()

            @Parcelize
            object NotificationsCallFailed : Status()
        }

        companion object {
            fun create(status: Status) = State(status)
        }
    }

    /**
     * GetApptReviewsToRequest drops null customers and blank ids before de-duplicating. So
     * customer A signing out and back in yields A once and fetches once, while switching from A to
     * B to A fetches three times. Each notification is checked against apptReviewsCache, and a
     * failed fetch is passed through as it is.
     */
    class Effects {
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * Drops the request kept for late subscribers, so it is not shown again.
         */
        object ClearApptReviewsRequestFlow : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.apptReviewsRequestFlow.resetReplayCache()
        })

        /**
         * For each customer who signs in: the review notices of appointments not yet reviewed on this device.
         */
        object GetApptReviewsToRequest : Effekt<Deps, Msg> by Effekt({ _, deps ->
            deps.currentCustomerRepository.updates.mapNotNull { it?.id?.takeIf(String::isNotBlank) }.distinctUntilChanged().map { id ->
                Msg.GetApptReviewsToRequestResult(
                    when (val result = deps.customersRepository.getAppointmentReviewsNotifications(id)) {
                        is Try.Success -> Try.Success(result.value.filterNot { deps.apptReviewsCache.isReviewed(it.appointmentId) })
                        is Try.Failure -> result
                    }
                )
            }
        })

        /**
         * With one replay slot and drop-oldest overflow this emit never suspends, and a newer list
         * replaces the kept one.
         */
        data class SendApptReviewRequest(
            val notifications: List<Notification.AppointmentReviews>,
        ) : Effekt<Deps, Msg> by Effekt.idle({ deps ->
            deps.apptReviewsRequestFlow.emit(notifications)
        })
    }

    /**
     * setOfNotNull drops the GetApptReviewsToRequest entry when takeIf yields null, so with the
     * flag off no customer watch or fetch runs; the status starts Idle. The flag is read once,
     * when init builds the effect set.
     */
    fun init(configProvider: ConfigProvider) = Upd<State, Msg, Deps>(
        State.create(State.Status.Idle),
        setOfNotNull(
            Effects.SubscribeToInputs,
            Effects.GetApptReviewsToRequest.takeIf { FeatureConfig.clientReviews.isEnabled(configProvider) },
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                ApptReviewPopUpMessage::class.java,
                { Msg.ShowApptReviewsPopUp(it) },
                { deps: Deps -> deps.popUpMessages },
            ),
        ),
    )

    /**
     * Never suspends; a burst keeps only the newest input.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Keeps the last request for a subscriber that comes later, until it is cleared.
     */
    class ApptReviewsRequestFlow : MutableSharedFlow<List<Notification.AppointmentReviews>> by MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * popUpMessages is assembled by the factory from the pop-up Inputs and Outputs bindings, and
     * router is the navigator bound under the FlowNavigation name.
     */
    class Deps @Inject constructor(
        val configProvider: ConfigProvider,
        val inputs: Inputs,
        val apptReviewsRequestFlow: ApptReviewsRequestFlow,
        val popUpMessages: PopUpMessagesHeadless.Deps,
        val router: Navigator,
        val customersRepository: CustomersRepository,
        val currentCustomerRepository: CurrentCustomerV3Repository,
        val apptReviewsCache: ApptReviewsCache,
    )
}
