package com.privovik.squire.android.main

/**
 * Same source as SurveyPopUpInputsSelector; changing the deps field affects both.
 */
internal object SurveysHeadlessPopUpInputsSelector : (Main.Deps) -> SurveyPopUpMessagesHeadless.Inputs {
    override fun invoke(dependencies: Main.Deps): SurveyPopUpMessagesHeadless.Inputs =
        dependencies.popUpMessagesHeadlessInputs
}
