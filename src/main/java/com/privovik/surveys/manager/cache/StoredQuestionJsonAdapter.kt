/*
 * Converts StoredQuestion to and from JSON, handing the id to a String adapter and the list to a
 * List-of-question adapter, both taken from the Moshi passed in. fromJson accepts the fields in
 * any order and skips unknown names. It throws if either field is JSON null or absent. toJson
 * always writes both fields.
 */
package com.privovik.surveys.manager.cache

import com.privovik.surveys.data.api.CampaignResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StoredQuestionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StoredQuestion>() {
    /**
     * The indexes here must match the when branches in fromJson: 0 is userCampaignId and 1 is
     * questions.
     */
    private val options: Options = Options.of("userCampaignId", "questions")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "userCampaignId"
    )

    private val nullableListOfQuestionAdapter:
            JsonAdapter<List<CampaignResponse.Survey.Question>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CampaignResponse.Survey.Question::class.java
        ),
        emptySet(), "questions"
    )

    override fun toString(): String = "GeneratedJsonAdapter(StoredQuestion)"

    override fun fromJson(reader: JsonReader): StoredQuestion {
        var userCampaignId: String? = null
        var questions: List<CampaignResponse.Survey.Question>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws at once; if a name appears twice, the later value replaces
                // the earlier one.
                0 -> userCampaignId = nullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userCampaignId", "userCampaignId", reader)
                1 -> questions = nullableListOfQuestionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("questions", "questions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field never seen in the object throws a missing-property error that carries the
        // reader's position.
        return StoredQuestion(
            userCampaignId = userCampaignId ?: throw Util.missingProperty(
                "userCampaignId",
                "userCampaignId",
                reader
            ),
            questions = questions ?: throw Util.missingProperty(
                "questions",
                "questions",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: StoredQuestion?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in a fixed order, id then questions; fromJson reads them in either
        // order.
        writer.beginObject()
        writer.name("userCampaignId")
        nullableStringAdapter.toJson(writer, value.userCampaignId)
        writer.name("questions")
        nullableListOfQuestionAdapter.toJson(writer, value.questions)
        writer.endObject()
    }
}
