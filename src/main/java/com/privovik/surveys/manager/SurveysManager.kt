/*
 * Maps the campaigns API into app Campaigns and posts answers one question at a time.
 * requestSurvey checks the delay date, the user id and the cache's sent marks before mapping the
 * first unsent response. sendSurvey stores answers before posting them. send records a campaign as
 * sent only when every answer was accepted, which leaves the rest for sendPendingSurveys.
 */
package com.privovik.surveys.manager

import com.privovik.common.trymonad.Try
import com.privovik.surveys.data.Campaign
import com.privovik.surveys.data.Survey
import com.privovik.surveys.data.api.CampaignResponse
import com.privovik.surveys.data.api.SurveyAnswerRequest
import com.privovik.surveys.data.api.SurveysApi
import com.privovik.surveys.manager.cache.SurveysCache
import java.time.LocalDate

/**
 * Loads the user's survey campaign and sends the answers. Answers are kept in the cache until the
 * backend has taken them, so a failed send is retried by sendPendingSurveys.
 */
class SurveysManager(
    private val surveysApi: SurveysApi,
    private val surveysUserInfoProvider: SurveysUserInfoProvider,
    private val surveysCache: SurveysCache,
) {

    interface SurveysUserInfoProvider {
        fun getUserId(): String?
    }

    /**
     * The first campaign not answered yet, or null while surveys are delayed, signed out, or on
     * failure.
     */
    suspend fun requestSurvey(surveyType: String): Campaign? {
        // isBefore is strict, so surveys resume on the delay date itself: with a delay until 10
        // March, 9 March returns null and 10 March goes on.
        if (LocalDate.now().isBefore(surveysCache.getDelayTill())) return null
        val userId = surveysUserInfoProvider.getUserId() ?: return null
        // The API's order is kept; the first campaign whose userCampaignId is not marked sent is
        // used, and an empty list or all-sent list gives null.
        return when (val result = surveysApi.getCampaigns(userId)) {
            is Try.Success -> result.value
                .firstOrNull { !surveysCache.isSent(it.userCampaignId) }
                ?.toCampaign()
            is Try.Failure -> null
        }
    }

    suspend fun sendSurvey(userCampaignId: String, answeredQuestions: List<Survey.Question>) {
        // An empty answer list posts nothing and only marks the campaign sent, so requestSurvey
        // skips it from now on.
        if (answeredQuestions.isEmpty()) {
            surveysCache.markSent(userCampaignId)
            return
        }
        // Storing comes first, so the answers are still in the cache if the send fails or is cut
        // short.
        surveysCache.saveQuestions(userCampaignId, answeredQuestions)
        send(userCampaignId, answeredQuestions)
    }

    suspend fun sendPendingSurveys() {
        // Each stored campaign is posted again, with its questions rebuilt through toQuestion so
        // that type is derived anew from min and max.
        surveysCache.loadQuestions().forEach { stored ->
            send(stored.userCampaignId, stored.questions.map { it.toQuestion(text = it.text) })
        }
    }

    fun delaySurvey(until: LocalDate) {
        surveysCache.setDelayTill(until)
    }

    private suspend fun send(userCampaignId: String, questions: List<Survey.Question>) {
        // all stops at the first answer that fails, so the answers after it are not posted in this
        // round and the campaign is not marked.
        val allSent = questions.all { question ->
            val isRating = question.type != Survey.Question.Type.OPEN_QUESTION
            // Any type other than OPEN_QUESTION, UNKNOWN included, is sent as a rating: "4" gives
            // rating 4 and text null, and non-numeric text gives rating null. Open questions send
            // their text as it is, with rating null.
            val request = SurveyAnswerRequest(
                questionId = question.id,
                rating = if (isRating) question.text.toIntOrNull() else null,
                text = if (isRating) null else question.text,
            )
            surveysApi.answer(userCampaignId, request) is Try.Success
        }
        if (allSent) {
            // The cache records the questions and the sent mark only after every answer was
            // accepted.
            surveysCache.markCached(userCampaignId, questions)
            surveysCache.markSent(userCampaignId)
        }
    }
}

/**
 * Every question starts unanswered with empty text, and the response's question text becomes its
 * prompt.
 */
private fun CampaignResponse.toCampaign() = Campaign(
    id = userCampaignId,
    surveyId = survey.id,
    survey = Survey(survey.id, survey.questions.map { it.toQuestion(text = "") }),
)

/**
 * Type comes from the range: 1 to 5 gives FIVE_BUTTONS, 0 to 10 ELEVEN_BUTTONS, no range
 * OPEN_QUESTION and any other range UNKNOWN. The text parameter becomes the answer and this.text
 * the prompt.
 */
private fun CampaignResponse.Survey.Question.toQuestion(text: String) = Survey.Question(
    id = id,
    text = text,
    min = min,
    minText = minText,
    max = max,
    maxText = maxText,
    type = Survey.Question.Type.of(min, max),
    prompt = this.text,
)
