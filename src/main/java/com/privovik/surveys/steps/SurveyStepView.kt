/*
 * Contract for one survey step: a View that shows a question, clears, and signals answers.
 */
package com.privovik.surveys.steps

import android.view.View

import com.privovik.surveys.data.Survey

interface SurveyStepView {
    val view: View
    fun showQuestion(question: Survey.Question)
    fun clear()
    fun setOnAnswerListener(listener: () -> Unit)
}
