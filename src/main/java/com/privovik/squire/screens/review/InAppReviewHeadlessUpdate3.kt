/*
 * Maps review Deps to its PopUpMessagesHeadless.Inputs by returning the stored property, with no
 * other work.
 */
package com.privovik.squire.screens.review

object InAppReviewHeadlessUpdate3 : (com.privovik.squire.screens.review.InAppReviewHeadless.Deps) -> com.privovik.pop_up_messages.PopUpMessagesHeadless.Inputs {
    override fun invoke(deps: com.privovik.squire.screens.review.InAppReviewHeadless.Deps) = deps.popUpMessagesHeadlessInputs
}
