/*
 * Returns the pop-up message inputs held by the review component's Deps, unchanged, as a function
 * object.
 */
package com.privovik.squire.screens.review

object InAppReviewHeadlessUpdate1 : (com.privovik.squire.screens.review.InAppReviewHeadless.Deps) -> com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs {
    override fun invoke(deps: com.privovik.squire.screens.review.InAppReviewHeadless.Deps) = deps.popUpMessagesHeadlessInputs
}
