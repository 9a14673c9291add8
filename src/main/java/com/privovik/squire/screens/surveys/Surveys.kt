/*
 * Defines the pieces of the survey sheet's update loop: a parcelable State built on the pop-up
 * message, the messages the sheet can send, the dependencies its effects use, and two effects that
 * call the surveys manager. close is the shared way to end the sheet. It sets a one-shot close
 * event and adds a SendSurvey effect only when answers exist.
 */
package com.privovik.squire.screens.surveys

import android.os.Parcelable
import com.privovik.alerts.AlertShower
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.event.Event
import com.privovik.common.event.ParcelableUnit
import com.privovik.mvu.v2.Effekt
import com.privovik.mvu.v2.Upd
import com.privovik.mvu.v2.create
import com.privovik.mvu.v2.withEffect
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.surveys.data.Survey
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import com.privovik.surveys.manager.SurveysManager
import com.privovik.squire.utils.mvu.FlowNavigation
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import navigation.Navigator

/**
 * A survey shown as a sheet: a score first, then an open question when the survey has one; the
 * answers go to the survey's user campaign.
 */
object Surveys {

    /**
     * Parcelize writes each constructor property into the parcel, including message and
     * closeEvent, so their types must be ones Parcelize can write.
     */
    @Parcelize
    data class State(
        val message: SurveyCampaignPopUpMessage,
        val currentQuestionIndex: Int,
        val answeredQuestions: List<Survey.Question>,
        val closeEvent: Event<ParcelableUnit>? = null,
    ) : Parcelable {
        /**
         * campaign, questions and popUpMessageId are computed from message on each read, so they
         * are not parcelled on their own and always match it.
         */
        val campaign get() = message.campaign
        val questions: List<Survey.Question> get() = campaign.survey.questions
        /**
         * The pop-up id is the campaign id, and close sends answers under that same id.
         */
        val popUpMessageId: String get() = campaign.id

        /** Once a score is given, the sheet closes only through its buttons, which send it. */
        val isDismissible: Boolean get() = answeredQuestions.isEmpty()
    }

    /**
     * The score arrives as a String, and the open-question answer may be null.
     */
    sealed class Msg {
        data object OnCloseClick : Msg()
        data object OnLaterClick : Msg()
        data object OnScreenDismissed : Msg()
        data class OnScoreClick(val score: String) : Msg()
        data class SubmitOpenQuestion(val answer: String?) : Msg()
    }

    class Deps @Inject constructor(
        val surveyCampaignPopUpMessage: SurveyCampaignPopUpMessage,
        val analyticsService: AnalyticsService,
        val alertsManager: AlertShower.Inputs,
        @FlowNavigation val navigator: Navigator,
        val popUpMessagesManager: PopUpMessagesHeadless.Deps,
        val surveysManager: SurveysManager,
    )

    object Effects {
        /**
         * The effect uses only deps.surveysManager, handing it the campaign id and the answers.
         */
        data class SendSurvey(val userCampaignId: String, val answeredQuestions: List<Survey.Question>) :
            Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.surveysManager.sendSurvey(userCampaignId, answeredQuestions) })

        data class DelaySurvey(val popUpMessageId: String, val until: LocalDate) :
            Effekt<Deps, Msg> by Effekt.idle({ deps -> deps.surveysManager.delaySurvey(until) })
    }

    /** Closes the sheet; answers given so far are sent. */
    fun close(state: State): Upd<State, Msg, Deps> {
        // The close event is set in both branches, so the sheet closes whether or not anything is
        // sent.
        val closing = state.copy(closeEvent = Event(ParcelableUnit))
        // Example: with no score given, the list is empty and only the close event is set. After
        // one score, the list holds one question, which SendSurvey sends under campaign.id.
        return if (state.answeredQuestions.isEmpty()) create(closing)
        else withEffect(closing, Effects.SendSurvey(state.campaign.id, state.answeredQuestions))
    }
}
