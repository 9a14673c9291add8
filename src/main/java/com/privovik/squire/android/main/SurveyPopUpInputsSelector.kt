/*
 * Hands the pop-up headless inputs from Main.Deps to the survey pop-up; it reads the same property
 * as SurveysHeadlessPopUpInputsSelector.
 */
package com.privovik.squire.android.main

import com.privovik.pop_up_messages.PopUpMessagesHeadless as SurveyPopUpMessagesHeadless

internal object SurveyPopUpInputsSelector : (Main.Deps) -> SurveyPopUpMessagesHeadless.Inputs {
    override fun invoke(dependencies: Main.Deps): SurveyPopUpMessagesHeadless.Inputs =
        dependencies.popUpMessagesHeadlessInputs
}
