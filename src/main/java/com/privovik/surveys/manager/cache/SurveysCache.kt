package com.privovik.surveys.manager.cache

import com.privovik.surveys.data.Survey
import java.time.LocalDate

/**
 * Which campaigns were answered, the answers still to send, and the date surveys wait for.
 */
interface SurveysCache {
    fun clear()
    fun markSent(userCampaignId: String)
    fun markCached(userCampaignId: String, questions: List<Survey.Question>)
    fun isSent(userCampaignId: String?): Boolean
    fun getSent(): Set<String>
    fun getDelayTill(): LocalDate
    fun setDelayTill(until: LocalDate)
    fun saveQuestions(userCampaignId: String, questions: List<Survey.Question>)
    fun loadQuestions(): ArrayList<StoredQuestion>
}
