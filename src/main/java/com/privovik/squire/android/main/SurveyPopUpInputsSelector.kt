package com.privovik.squire.android.main

/**
 * Reads the same popUpMessagesHeadlessInputs as SurveysHeadlessPopUpInputsSelector.
 */
internal object SurveyPopUpInputsSelector : (Main.Deps) -> SurveyPopUpMessagesHeadless.Inputs {
    override fun invoke(dependencies: Main.Deps): SurveyPopUpMessagesHeadless.Inputs =
        dependencies.popUpMessagesHeadlessInputs
}
