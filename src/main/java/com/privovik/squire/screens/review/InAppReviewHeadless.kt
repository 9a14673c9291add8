package com.privovik.squire.screens.review

import android.app.Application
import android.os.Parcelable
import com.privovik.features.permissions.MultiTypeDispatcher
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.upd
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.review.data.InAppReviewPopUpMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import tasks.HandlerTask
import javax.inject.Inject

object InAppReviewHeadless {
    sealed class Input {
        object ShouldShowInAppReviewFlow : Input()
        object ShouldShowInterstitial : Input()
        object InAppReviewPopUpDismissed : Input()
    }

    sealed class Msg {
        data class ShowPopUpMessage(val message: InAppReviewPopUpMessage) : Msg()
        data class OnPopUpMessageDenied(val message: InAppReviewPopUpMessage) : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    class Effects {
        /**
         * Interstitial: mark the pop-up handled and save the current launch count before
         * navigating. Otherwise the review flow is launched directly.
         */
        data class OpenInAppReviewScreen(val interstitial: Boolean) : Effekt<Deps, Msg> by Effekt.sideEffect<Deps, Msg>().invoke(
            { deps ->
                if (interstitial) {
                    with(deps.inAppReviewHelper) {
                        markPopUpHandled()
                        // A missing count is stored as 0.
                        counterPrefs.save(launchCounter.current() ?: 0)
                        navigator.navigate(HandlerTask(action = MultiTypeDispatcher(13)), false)
                    }
                } else {
                    deps.inAppReviewHelper.launchReviewFlow()
                }
            }
        )

        /**
         * Each input reaches the update wrapped as InputReceived.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt({ deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * A denied pop-up is marked handled, just as a shown interstitial is.
         */
        object NotifyPopUpMessageDenied : Effekt<Deps, Msg> by Effekt.sideEffect<Deps, Msg>().invoke({ deps ->
            deps.inAppReviewHelper.markPopUpHandled()
        })
    }

    /**
     * Starts with no message and listens only for InAppReviewPopUpMessage approvals and denials.
     */
    fun init() = upd(
        State(null),
        setOf(
            Effects.SubscribeToInputs,
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                InAppReviewPopUpMessage::class.java,
                { Msg.ShowPopUpMessage(it) },
                { popUpMessagesHeadlessOutputs }
            ),
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingDenied(
                InAppReviewPopUpMessage::class.java,
                { Msg.OnPopUpMessageDenied(it) },
                { popUpMessagesHeadlessOutputs }
            )
        )
    )

    /**
     * Parcelable so the pending message can be saved and restored.
     */
    @Parcelize
    data class State(val message: InAppReviewPopUpMessage?) : Parcelable

    /**
     * One slot with DROP_OLDEST means emitting never suspends, and a burst keeps only the newest
     * input. There is no replay, so inputs sent before SubscribeToInputs starts collecting are
     * lost.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    class Deps @Inject constructor(
        application: Application,
        val popUpMessagesHeadlessInputs: PopUpMessagesHeadless.Inputs,
        val popUpMessagesHeadlessOutputs: PopUpMessagesHeadless.Outputs,
        val inAppReviewHelper: InAppReviewHelper,
        val inputs: com.privovik.squire.screens.review.InAppReviewHeadless.Inputs,
    )
}
