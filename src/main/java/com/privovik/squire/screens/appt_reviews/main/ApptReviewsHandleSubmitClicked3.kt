/*
 * Selector that returns the pop-up messages inputs held in Deps, so an effect can build its pop-up
 * dependencies from ApptReviews.Deps.
 */
package com.privovik.squire.screens.appt_reviews.main

import com.privovik.pop_up_messages.PopUpMessagesHeadless

internal object ApptReviewsHandleSubmitClicked3: Function1<ApptReviews.Deps, PopUpMessagesHeadless.Inputs> {
  override fun invoke(deps: ApptReviews.Deps) : PopUpMessagesHeadless.Inputs {
    return deps.popUpMessagesHeadlessInputs
  }
}
