/*
 * Selector that returns the alert shower inputs held in Deps, for effects that take a
 * Deps-to-inputs function.
 */
package com.privovik.squire.screens.appt_reviews.main

import com.privovik.alerts.AlertShower

internal object ApptReviewsHandleSubmitClicked2: Function1<ApptReviews.Deps, AlertShower.Inputs> {
  override fun invoke(deps: ApptReviews.Deps) : AlertShower.Inputs {
    return deps.alertShowerInputs
  }
}
