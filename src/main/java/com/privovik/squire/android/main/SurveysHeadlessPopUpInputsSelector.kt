/*
 * Hands the pop-up headless inputs from Main.Deps to the surveys headless; it reads the same
 * property as SurveyPopUpInputsSelector.
 */
package com.privovik.squire.android.main

import com.privovik.pop_up_messages.PopUpMessagesHeadless as SurveyPopUpMessagesHeadless

internal object SurveysHeadlessPopUpInputsSelector : (Main.Deps) -> SurveyPopUpMessagesHeadless.Inputs {
    override fun invoke(dependencies: Main.Deps): SurveyPopUpMessagesHeadless.Inputs =
        dependencies.popUpMessagesHeadlessInputs
}
