/*
 * Selector that returns the flow router from Deps, for navigation effects that need a Navigator.
 */
package com.privovik.squire.screens.appt_reviews.main

import navigation.Navigator

internal object ApptReviewsHandleSubmitClicked4: Function1<ApptReviews.Deps, Navigator> {
  override fun invoke(deps: ApptReviews.Deps) : Navigator {
    return deps.router
  }
}
