/*
 * Runs an update loop that turns a survey request into a blocking pop-up, then a survey fetch,
 * then either a campaign pop-up or a dismissal. State holds the requested survey type and the
 * current pop-up; both are set together when a request is accepted and cleared together when the
 * result arrives. The order must be feature check, pop-up approval, survey request, result.
 * Approval or result messages with no matching pending request are reported as assertions and
 * change nothing. A feature-check result that arrives while a request is pending is logged and
 * ignored.
 */
package com.privovik.surveys.headless

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.utils.AssertionException
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.create as withEffects
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.surveys.data.popup.SurveyBlockingPopUpMessage
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import javax.inject.Inject
import timber.log.Timber

/**
 * The initial state and the function that receives an existing model start the same three effects:
 * sending pending surveys, listening for inputs, and listening for approvals of
 * SurveyBlockingPopUpMessage. Those approvals come back as BlockingPopUpMessageApproved.
 */
class SurveysHeadlessViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: SurveysHeadless.Deps
) : EffektViewModel<SurveysHeadless.State, SurveysHeadless.Msg, SurveysHeadless.Deps>(
    withEffects(
        SurveysHeadless.State(),
        setOf(
            SurveysHeadless.Effects.SendAnyPendingSurveys,
            SurveysHeadless.Effects.SubscribeToInputs,
            SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                SurveyBlockingPopUpMessage::class.java,
                { message: SurveyBlockingPopUpMessage -> SurveysHeadless.Msg.BlockingPopUpMessageApproved(message) },
                { surveysDeps: SurveysHeadless.Deps -> surveysDeps.popUpMessagesManager }
            )
        )
    ),
    { model ->
        withEffects(
            model,
            setOf(
                SurveysHeadless.Effects.SendAnyPendingSurveys,
                SurveysHeadless.Effects.SubscribeToInputs,
                SharedPopUpMessagesEffects.SubscribeToPopUpMessageShowingApproves(
                    SurveyBlockingPopUpMessage::class.java,
                    { message: SurveyBlockingPopUpMessage -> SurveysHeadless.Msg.BlockingPopUpMessageApproved(message) },
                    { surveysDeps: SurveysHeadless.Deps -> surveysDeps.popUpMessagesManager }
                )
            )
        )
    },
    { msg, model ->
        val currentPopUpMessage = model.popUpMessage
        // A non-empty surveyType together with a non-null popUpMessage marks a request as in
        // flight.
        val surveyType = model.surveyType
        when (msg) {
            is SurveysHeadless.Msg.InputReceived -> when (val input = msg.input) {
                is SurveysHeadless.Input.RequestSurvey ->
                    withEffect(model, SurveysHeadless.Effects.CheckSurveyFeatureConfigAndRequestSurvey(input.surveyType))
            }

            is SurveysHeadless.Msg.BlockingPopUpMessageApproved ->
                if (surveyType.isNullOrEmpty()) {
                    // a failed requirement is reported, not thrown
                    Timber.wtf(AssertionException("Failed requirement"))
                    withEffects(model, emptySet())
                } else {
                    val approvedPopUpMessage = msg.popUpMessage
                    // The messages are data classes, so this compares survey types. An approval
                    // for type B while type A's pop-up is current is rejected.
                    if (currentPopUpMessage != approvedPopUpMessage) {
                        Timber.wtf(AssertionException("Failed requirement"))
                        withEffects(model, emptySet())
                    } else {
                        // Keeps state unchanged so that the later SurveyRequestResult can still
                        // find the blocking pop-up it must remove.
                        withEffects(
                            model,
                            setOf(
                                SurveysHeadless.Effects.RequestSurvey(surveyType),
                                SharedPopUpMessagesEffects.OnPopUpMessageShown(
                                    approvedPopUpMessage,
                                    { surveysDeps: SurveysHeadless.Deps -> surveysDeps.popUpMessagesManager }
                                )
                            )
                        )
                    }
                }

            is SurveysHeadless.Msg.SurveyRequestResult ->
                if (surveyType.isNullOrEmpty()) {
                    Timber.wtf(AssertionException("Failed requirement"))
                    withEffects(model, emptySet())
                } else if (currentPopUpMessage == null) {
                    // A result with no current pop-up has no blocking message to clear, so it is
                    // reported and ignored.
                    Timber.wtf(AssertionException("Failed requirement"))
                    withEffects(model, emptySet())
                } else msg.campaign
                    ?.let {
                        // If a campaign arrives, state resets to State(null, null), the blocking
                        // pop-up is discarded after a delay, and ShowSurveyPopUp carries the
                        // campaign out. If the campaign is null, the fallback below also resets
                        // state and dismisses the blocking pop-up right away.
                        val newPopUpMessage = SurveyCampaignPopUpMessage(it)
                        withEffects(
                            SurveysHeadless.State(null, null),
                            setOf(
                                SurveysHeadless.Effects.DiscardCurrentMessageWithADelay(currentPopUpMessage),
                                SurveysHeadless.Effects.SendOutput(SurveysHeadless.Output.ShowSurveyPopUp(newPopUpMessage))
                            )
                        )
                    }
                    ?: withEffect(
                        SurveysHeadless.State(null, null),
                        SharedPopUpMessagesEffects.OnPopUpMessageDismissed(
                            currentPopUpMessage,
                            { surveysDeps: SurveysHeadless.Deps -> surveysDeps.popUpMessagesManager }
                        )
                    )

            is SurveysHeadless.Msg.SurveyFeatureConfigCheckResult ->
                if (!msg.enabled) {
                    // A disabled feature ends the flow before any state is stored, so a later
                    // request can still proceed.
                    Timber.i("Surveys are disabled, not showing survey ${msg.surveyType}")
                    withEffects(model, emptySet())
                } else if (!surveyType.isNullOrEmpty()) {
                    // isNullOrEmpty treats an empty survey type the same as no pending survey.
                    Timber.w("Got a request to check for survey ${msg.surveyType}, but we are already requesting survey $surveyType")
                    withEffects(model, emptySet())
                } else if (currentPopUpMessage != null) {
                    Timber.w("Got a request to check for survey ${msg.surveyType}, but we already have a popup message $currentPopUpMessage")
                    withEffects(model, emptySet())
                } else {
                    // Both values are stored before the pop-up is shown. Any check result that
                    // arrives meanwhile is then stopped by the guards above.
                    val popUpMessage = SurveyBlockingPopUpMessage(msg.surveyType)
                    Timber.i("Requesting survey ${msg.surveyType}, showing blocking popup message $popUpMessage")
                    withEffect(
                        SurveysHeadless.State(msg.surveyType, popUpMessage),
                        SharedPopUpMessagesEffects.RequestPopUpShowing(
                            popUpMessage,
                            false,
                            { surveysDeps: SurveysHeadless.Deps -> surveysDeps.popUpMessagesManager }
                        )
                    )
                }
        }
    },
    deps,
    savedStateHandle
)
