/*
 * Keeps survey state in SharedPreferences: a set of sent campaign ids, a set of keys naming cached
 * question batches, and a delay date. saveQuestions stores each batch as a JSON string through
 * StoredQuestionJsonAdapter and adds its key to the cached set, markCached removes both, and
 * loadQuestions reads every listed key back. isSent checks both sets. The getters at the bottom
 * re-read preferences on every access, so each method sees the values currently stored.
 */
package com.privovik.surveys.manager.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import com.privovik.surveys.data.Survey
import com.privovik.surveys.data.api.CampaignResponse
import java.time.LocalDate
import javax.inject.Inject
import timber.log.Timber
import com.squareup.moshi.Moshi

class SharedPrefSurveysCache @Inject constructor(
    private val moshi: Moshi,
    private val sharedPreferences: SharedPreferences
) : SurveysCache {

    override fun clear() {
        sharedPreferences.edit {
            remove(KEY_SENT)
            remove(KEY_CACHED)
            remove(KEY_DELAY_TILL)
        }
    }

    override fun markSent(userCampaignId: String) {
        // The set returned by getStringSet must not be modified, so this works on a copy; adding
        // an id that is already present leaves the set unchanged.
        val sent = cachedSent.toMutableSet().apply { add(userCampaignId) }
        sharedPreferences.edit {
            putStringSet(KEY_SENT, sent)
        }
    }

    override fun markCached(userCampaignId: String, questions: List<Survey.Question>) {
        // Same key as saveQuestions, for example first question id q1 and campaign c9 give
        // surveys-question:q1:campaign:c9; an empty list makes first() throw.
        val cacheKey = "$KEY_QUESTION${questions.first().id}$KEY_CAMPAIGN$userCampaignId"
        val cached = cachedKeys.toMutableSet().apply { remove(cacheKey) }
        // drop the stored questions and their key from the cached set
        sharedPreferences.edit {
            remove(cacheKey)
            putStringSet(KEY_CACHED, cached)
        }
    }

    override fun isSent(userCampaignId: String?): Boolean {
        // A null id is never treated as sent.
        userCampaignId ?: return false
        // a cached question key whose campaign segment is the campaign id counts as sent
        if (cachedKeys.any { it.endsWith("$KEY_CAMPAIGN$userCampaignId") })
            return true
        return cachedSent.contains(userCampaignId)
    }

    override fun getSent(): Set<String> = cachedSent

    override fun getDelayTill(): LocalDate {
        // The date is stored as an epoch day count; if nothing was set, the default 0 gives epoch
        // day zero.
        return LocalDate.ofEpochDay(sharedPreferences.getLong(KEY_DELAY_TILL, 0))
    }

    override fun setDelayTill(until: LocalDate) {
        sharedPreferences.edit {
            putLong(KEY_DELAY_TILL, until.toEpochDay())
        }
    }

    override fun saveQuestions(userCampaignId: String, questions: List<Survey.Question>) {
        // Only the first question's id goes into the key, so saving a batch with the same first
        // question and campaign overwrites the earlier entry.
        val cacheKey = "$KEY_QUESTION${questions.first().id}$KEY_CAMPAIGN$userCampaignId"
        // save cache
        val jsonAdapter = StoredQuestionJsonAdapter(moshi)
        // Copies each question field by field into the API question type, whose adapter writes the
        // stored JSON.
        val serialized = jsonAdapter.toJson(StoredQuestion(userCampaignId, questions.map {
            CampaignResponse.Survey.Question(it.id, it.text, it.min, it.minText, it.max, it.maxText)
        }))
        val cached = cachedKeys.toMutableSet().apply { add(cacheKey)}
        // The JSON string and the updated key set are written in one edit, so they are applied
        // together.
        sharedPreferences.edit {
            putString(cacheKey, serialized)
            putStringSet(KEY_CACHED, cached)
        }
    }

    override fun loadQuestions(): ArrayList<StoredQuestion> {
        // load cached questions, dropping entries that fail to parse
        val cachedKeys = cachedKeys.toMutableSet()
        val invalidKeys = mutableSetOf<String>()
        // Results come in the iteration order of the stored key set; entries for which the catch
        // block returns null are left out.
        val result = cachedKeys.mapNotNullTo(ArrayList()) { key ->
            try {
                // A listed key with no stored string, or with text that does not parse as a
                // StoredQuestion, throws here and is handled in the catch.
                val string = sharedPreferences.getString(key, "")!!
                val jsonAdapter = StoredQuestionJsonAdapter(moshi)
                jsonAdapter.fromJson(string)!!
            } catch (e: Exception) {
                Timber.d(e, "Unexpected question for key $key, removing it from cache")
                invalidKeys.add(key)
                null
            }
        }

        // Preferences are written only when something was pruned; each bad key is removed from the
        // set and its own entry is deleted.
        if (invalidKeys.isNotEmpty()) {
            cachedKeys.removeAll(invalidKeys)
            sharedPreferences.edit {
                putStringSet(KEY_CACHED, cachedKeys)
                invalidKeys.forEach { key ->
                    remove(key)
                }
            }
        }
        return result
    }

    /**
     * The !! relies on the non-null default passed to getStringSet.
     */
    private val cachedKeys: Set<String>
        get() = sharedPreferences.getStringSet(KEY_CACHED, emptySet())!!

    private val cachedSent: Set<String>
        get() = sharedPreferences.getStringSet(KEY_SENT, emptySet())!!

    companion object {
        private const val KEY_CAMPAIGN = ":campaign:"
        private const val KEY_QUESTION = "surveys-question:"
        private const val KEY_CACHED = "surveys:cached"
        private const val KEY_SENT = "surveys:sent"
        private const val KEY_DELAY_TILL = "surveys:delayTill"
    }
}
