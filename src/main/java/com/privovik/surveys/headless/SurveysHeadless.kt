/*
 * Holds the state, messages and effects of a survey feature that has no screen of its own. Other
 * features emit RequestSurvey into Inputs, and SubscribeToInputs turns each one into
 * InputReceived. Separate effects then read the feature flag, ask SurveysManager for a campaign,
 * send ShowSurveyPopUp through Outputs, and tell the pop-up feature that the blocking message was
 * dismissed. SendAnyPendingSurveys posts answers still held in the cache.
 */
package com.privovik.surveys.headless

import android.os.Parcelable
import com.privovik.mvu.v2.Effekt
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.pop_up_messages.data.PopUpMessage
import com.privovik.surveys.data.Campaign
import com.privovik.surveys.data.popup.SurveyBlockingPopUpMessage
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import com.privovik.surveys.manager.SurveysManager
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

/**
 * Asks for a survey when a feature requests one: while the campaign loads a blocking pop-up holds
 * the screen, and a campaign found goes out as a survey pop-up.
 */
object SurveysHeadless {

    /**
     * Both fields default to null. The state is Parcelable so it can be saved with the rest of the
     * app state.
     */
    @Parcelize
    data class State(
        val surveyType: String? = null,
        val popUpMessage: SurveyBlockingPopUpMessage? = null,
    ) : Parcelable

    sealed class Msg {
        data class InputReceived(val input: Input) : Msg()
        data class BlockingPopUpMessageApproved(val popUpMessage: SurveyBlockingPopUpMessage) : Msg()
        data class SurveyRequestResult(val campaign: Campaign?) : Msg()
        data class SurveyFeatureConfigCheckResult(val surveyType: String, val enabled: Boolean) : Msg()
    }

    sealed class Input {
        data class RequestSurvey(val surveyType: String) : Input()
    }

    sealed class Output {
        data class ShowSurveyPopUp(val message: SurveyCampaignPopUpMessage) : Output()
    }

    /**
     * Inputs and Outputs are distinct classes, each delegating to its own MutableSharedFlow, so
     * they can be bound and injected separately by type. With the default replay of 0, a value
     * emitted while nothing collects is lost, and emit suspends until each collector has taken it.
     */
    class Inputs : MutableSharedFlow<Input> by MutableSharedFlow()

    class Outputs : MutableSharedFlow<Output> by MutableSharedFlow()

    interface FeatureConfigChecker {
        fun isFeatureEnabled(): Boolean
    }

    /**
     * The constructor is internal, so outside this module a Deps is obtained only through
     * injection.
     */
    class Deps @Inject internal constructor(
        internal val popUpMessagesManager: PopUpMessagesHeadless.Deps,
        val inputs: Inputs,
        val outputs: Outputs,
        val surveysManager: SurveysManager,
        val featureConfigChecker: FeatureConfigChecker,
    )

    object Effects {
        /**
         * Returning null means no message comes back; the effect only posts the answers stored in
         * the cache.
         */
        object SendAnyPendingSurveys : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.surveysManager.sendPendingSurveys()
            null
        })

        /**
         * Inputs is a SharedFlow and never completes, so this mapping stays active and turns every
         * later input into InputReceived.
         */
        object SubscribeToInputs : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.inputs.map { Msg.InputReceived(it) }
        })

        /**
         * The flag is read once, when the effect runs, and surveyType travels with the result
         * message.
         */
        data class CheckSurveyFeatureConfigAndRequestSurvey(val surveyType: String) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
                flowOf(Msg.SurveyFeatureConfigCheckResult(surveyType, deps.featureConfigChecker.isFeatureEnabled()))
            })

        /**
         * requestSurvey returns null when surveys are delayed, when no user is signed in, or when
         * the call fails, so SurveyRequestResult(null) stands for all three.
         */
        data class RequestSurvey(val surveyType: String) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            flowOf(Msg.SurveyRequestResult(deps.surveysManager.requestSurvey(surveyType)))
        })

        /**
         * The blocking pop-up stays a moment longer, so the survey pop-up queued behind it follows
         * without a flash.
         */
        data class DiscardCurrentMessageWithADelay(val message: PopUpMessage) :
            Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
                delay(DISCARD_DELAY)
                // The dismissal reaches the pop-up feature only after the wait; emit may suspend
                // further until that feature's collectors take it.
                deps.popUpMessagesManager.inputs.emit(PopUpMessagesHeadless.Input.NotifyShowingMessageDismissed(message))
                null
            })

        data class SendOutput(val output: Output) : Effekt<Deps, Msg> by Effekt.invoke<Deps, Msg>({ _, deps ->
            deps.outputs.emit(output)
            null
        })
    }

    /**
     * In milliseconds, as delay expects.
     */
    private const val DISCARD_DELAY = 500L
}
