/*
 * Runs the survey pop-up screen as an update loop. The starting state takes the injected campaign
 * pop-up message, sets the question index to 0 and has no answers, and it sends a "Survey Shown"
 * analytics event. Each message returns a new state together with the effects to run. Effects
 * reach their services (analytics, alerts, navigator, pop-up manager) through lambdas over Deps,
 * so they get these services only when they run. A score click answers the first question, a later
 * click postpones the survey, a submit sends the survey and closes, and a dismiss exits.
 */
package com.privovik.squire.screens.surveys

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.effects.AnalyticsEffects
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.alerts.AlertEffects
import com.privovik.alerts.data.AlertType
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.pop_up_messages.SharedPopUpMessagesEffects
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squire.screens.surveys.Surveys.Deps
import com.privovik.squire.screens.surveys.Surveys.Effects
import com.privovik.squire.screens.surveys.Surveys.Msg
import com.privovik.squire.screens.surveys.Surveys.State
import com.privovik.mvu.v2.plusEffects
import com.privovik.mvu.v2.withEffect
import com.privovik.mvu.v2.withEffects
import java.time.LocalDate
import javax.inject.Inject

class SurveysViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  deps: Surveys.Deps,
) : EffektViewModel<State, Msg, Deps>(
  run {
    val surveyCampaignPopUpMessage = deps.surveyCampaignPopUpMessage
    val analyticsService = deps.analyticsService
    State(
      surveyCampaignPopUpMessage,
      0,
      emptyList(),
    ).withEffect(
      AnalyticsEffects.SendEvent(
        "Survey Shown",
        mapOf(
          "campaignId" to surveyCampaignPopUpMessage.campaign.id,
        ),
        { analyticsService },
      )
    )
  },
  { state -> state.withEffects(emptySet()) },
  { msg, state ->
    when (msg) {
      is Msg.OnCloseClick -> Surveys.close(state)

      is Msg.OnScoreClick -> {
        // The score always answers the first question of the survey, whatever currentQuestionIndex
        // holds.
        val questionScore = state.campaign.survey.questions.first()
        val score = msg.score
        val newState = state.copy(
          answeredQuestions = state.answeredQuestions + questionScore.withAnswer(score),
        )

        // Built before the branch so that both paths below send the same score event.
        val score_sent_event_effect =
          AnalyticsEffects.SendEvent<Deps, Msg>(
            "Survey Score Sent",
            mapOf(
              "score" to score.toInt(),
              "campaignId" to state.campaign.id,
            ),
            { d: Deps -> d.analyticsService },
          )

        // Move on to the next question when there is one
        if (state.questions.size > 1)
          // With two or more questions, the index jumps straight to 1 so the open question comes
          // next. With one question, the screen closes and the score event is added to the effects
          // that Surveys.close returns.
          newState.copy(currentQuestionIndex = 1).withEffect(score_sent_event_effect)
        else
          Surveys.close(newState)
            .plusEffects(
              setOf(score_sent_event_effect),
            )
      }

      is Msg.OnLaterClick -> {
        // LocalDate.now() uses the device's default zone. For example, a later click on any day
        // hands DelaySurvey the next calendar day for this pop-up message id, and the screen
        // closes at once.
        val dateToAskLater = LocalDate.now().plusDays(1);
        state.copy(
          closeEvent = Event(ParcelableUnit),
        ).withEffect(
          Effects.DelaySurvey(state.popUpMessageId, dateToAskLater)
        );
      }

      is Msg.SubmitOpenQuestion -> {
        // The answer is trimmed only to decide whether it counts, so null, empty or
        // whitespace-only text such as "  " counts as unanswered.
        val text = msg.answer?.trim()
        val isAnsweredSurvey = !text.isNullOrEmpty()
        val effects = buildSet<com.privovik.mvu.v2.Effekt<Deps, Msg>> {
          // An unanswered submit sends no analytics event and shows no success alert, but the
          // survey is still sent below.
          if (isAnsweredSurvey) {
            add(
              AnalyticsEffects.SendEvent(
                "Survey Answer Sent",
                mapOf(
                  "answerLength" to msg.answer!!.length,
                  "campaignId" to state.campaign.id,
                ),
                { d: Deps -> d.analyticsService },
              ),
            )
            add(
              AlertEffects.ShowAlert(
                Text.ResText(R.string.survey_alert_survey_submitted),
                AlertType.Success,
                { d: Deps -> d.alertsManager },
              ),
            )
          }
          add(
            Effects.SendSurvey(
              state.campaign.id,
              if (isAnsweredSurvey) {
                // The open answer goes on the question at the current index. This is 1 after a
                // score on a survey with more than one question, and 0 if nothing was scored
                // first.
                val popUpOpenQuestion = state.campaign.survey.questions[state.currentQuestionIndex]
                state.answeredQuestions + popUpOpenQuestion.withAnswer(msg.answer)
              } else {
                // The survey is sent with only the earlier answers, such as the score, or with an
                // empty list if nothing was answered.
                state.answeredQuestions
              },
            )
          )
        }

        // The screen closes after every submit, whether or not it was answered.
        state.copy(
          closeEvent = Event(ParcelableUnit),
        ).withEffects(effects)
      }

      is Msg.OnScreenDismissed -> state.withEffects(
        buildSet<com.privovik.mvu.v2.Effekt<Deps, Msg>> {
          // Dismissal leaves the state unchanged and only exits through the navigator.
          add(
            NavigationEffects.Exit(
              { d: Deps -> d.navigator },
            )
          )
          // Shared pop-up state is also reset, so the pop-up manager stops treating this survey as
          // shown.
          add(
            SharedPopUpMessagesEffects.RequestResetPopUpsState(
              { d: Deps -> d.popUpMessagesManager },
            )
          )
        }
      )

    }
  },
  deps,
  savedStateHandle,
)
