package com.privovik.surveys.steps

import com.privovik.surveys.data.Survey

/**
 * Remembers which question type the rating buttons were built for.
 */
class RatingButtonGenerator {
    var currentType: Survey.Question.Type? = null
}
