/*
 * Runs in-app review prompting as a headless MVU component. Inputs arrive on a shared flow, and
 * approvals or denials of InAppReviewPopUpMessage arrive from the shared pop-up queue. The effects
 * either navigate to a prompt fragment or launch the review flow. State holds only the current
 * pop-up message, which starts as null.
 */
package com.privovik.squire.screens.review

import android.app.Application
import android.os.Parcelable
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.create
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.review.data.InAppReviewPopUpMessage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize
import com.privovik.squire.screens.review.prompt.FlagshipReviewPromptFragment
import javax.inject.Inject

object InAppReviewHeadless {
    sealed class Input {
        object ShouldShowInAppReviewFlow : Input()
        object ShouldShowInterstitial : Input()
        object InAppReviewPopUpDismissed : Input()
    }

    /**
     * ShowPopUpMessage and OnPopUpMessageDenied are produced by the pop-up subscriptions in init,
     * and InputReceived wraps each external Input.
     */
    sealed class Msg {
        data class ShowPopUpMessage(val message: InAppReviewPopUpMessage) : Msg()
        data class OnPopUpMessageDenied(val message: InAppReviewPopUpMessage) : Msg()
        data class InputReceived(val input: Input) : Msg()
    }

    class Effects {
        /**
         * With interstitial true, it marks the pop-up handled, saves the launch counter and opens
         * the prompt fragment, in that order; with false it only starts the review flow.
         */
        data class OpenInAppReviewScreen(val interstitial: Boolean) : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>(
            { deps ->
                if (interstitial) {
                    // Inside this block, markPopUpHandled, counterPrefs, launchCounter and
                    // navigator all resolve against the helper.
                    with(deps.inAppReviewHelper) {
                        markPopUpHandled()
                        // A missing count is stored as 0.
                        counterPrefs.save(launchCounter.current() ?: 0)
                        navigator.navigateTo(FragmentScreen { FlagshipReviewPromptFragment() })
                    }
                } else {
                    deps.inAppReviewHelper.launchReviewFlow()
                }
            }
        )

        /**
         * Turns every Input emitted on deps.inputs into Msg.InputReceived so external triggers
         * enter the message loop.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.create({ deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * Makes the same markPopUpHandled call as the interstitial path, so a denied message is
         * also recorded as handled.
         */
        object NotifyPopUpMessageDenied : Effekt<Deps, Msg> by Effekt.idle<Deps, Msg>({ deps ->
            deps.inAppReviewHelper.markPopUpHandled()
        })
    }

    /**
     * Starts from State(null) with three subscriptions; both pop-up ones filter on
     * InAppReviewPopUpMessage and read Deps.popUpMessages.
     */
    fun init() = create<State, Msg, Deps>(
        State(null),
        setOf(
            Effects.SubscribeToInputs,
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                InAppReviewPopUpMessage::class.java,
                { Msg.ShowPopUpMessage(it) },
                { deps: Deps -> deps.popUpMessages }
            ),
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingDenied(
                InAppReviewPopUpMessage::class.java,
                { Msg.OnPopUpMessageDenied(it) },
                { deps: Deps -> deps.popUpMessages }
            )
        )
    )

    @Parcelize
    data class State(val message: InAppReviewPopUpMessage?) : Parcelable

    /**
     * With no replay, inputs emitted before collection starts are lost; with one extra slot and
     * DROP_OLDEST, emit never suspends, and a second queued input replaces an uncollected first
     * one.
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
    ) {
        /**
         * Built once per Deps instance from the two injected pop-up flows.
         */
        val popUpMessages = PopUpMessagesHeadless.Deps(popUpMessagesHeadlessInputs, popUpMessagesHeadlessOutputs)
    }
}
