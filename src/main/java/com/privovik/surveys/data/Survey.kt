package com.privovik.surveys.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A survey as the app shows it. A question's text holds its answer; it is empty until answered.
 */
@Parcelize
data class Survey(
    val id: String,
    val questions: List<Question>,
) : Parcelable {

    @Parcelize
    data class Question(
        val id: String,
        val text: String,
        val min: Int?,
        val minText: String?,
        val max: Int?,
        val maxText: String?,
        val type: Type,
        val prompt: String,
    ) : Parcelable {

        fun withAnswer(answer: String?): Question = copy(text = answer ?: "")

        /**
         * The step a question is shown with; the rating types follow the question's range.
         */
        enum class Type {
            UNKNOWN,
            THREE_FACES,
            FIVE_BUTTONS,
            TEN_BUTTONS,
            ELEVEN_BUTTONS,
            OPEN_QUESTION;

            companion object {
                fun of(min: Int?, max: Int?): Type = when {
                    min == null && max == null -> OPEN_QUESTION
                    min == 1 && max == 3 -> THREE_FACES
                    min == 1 && max == 5 -> FIVE_BUTTONS
                    min == 1 && max == 10 -> TEN_BUTTONS
                    min == 0 && max == 10 -> ELEVEN_BUTTONS
                    else -> UNKNOWN
                }
            }
        }
    }
}
