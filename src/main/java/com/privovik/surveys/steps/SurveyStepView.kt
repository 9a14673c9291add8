package com.privovik.surveys.steps

import android.view.View

import com.privovik.surveys.data.Survey

import wu.a_2

/**
 * One survey step: its view, showing a question, clearing, answer listener.
 */
interface SurveyStepView {
    val view: View
    fun showQuestion(question: Survey.Question)
    fun clear()
    fun setOnAnswerListener(listener: a_2<*>)
}
