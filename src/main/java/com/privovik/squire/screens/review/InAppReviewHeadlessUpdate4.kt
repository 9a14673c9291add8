/*
 * Reads popUpMessagesHeadlessInputs from the review Deps and returns that same instance when
 * invoked.
 */
package com.privovik.squire.screens.review

object InAppReviewHeadlessUpdate4 : (com.privovik.squire.screens.review.InAppReviewHeadless.Deps) -> com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs {
    override fun invoke(deps: com.privovik.squire.screens.review.InAppReviewHeadless.Deps) = deps.popUpMessagesHeadlessInputs
}
