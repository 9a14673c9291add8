/*
 * Function object that hands back Deps.popUpMessagesHeadlessInputs itself, giving access to the
 * pop-up queue inputs.
 */
package com.privovik.squire.screens.review

object InAppReviewHeadlessUpdate2 : (com.privovik.squire.screens.review.InAppReviewHeadless.Deps) -> com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs {
    override fun invoke(deps: com.privovik.squire.screens.review.InAppReviewHeadless.Deps) = deps.popUpMessagesHeadlessInputs
}
