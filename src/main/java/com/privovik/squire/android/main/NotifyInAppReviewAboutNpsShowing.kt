/*
 * Stores the current local date in the in-app review helper's npsShownDate.
 */
package com.privovik.squire.android.main

import java.time.LocalDate

internal fun Main.Deps.notifyInAppReviewAboutNpsShowing() {
    inAppReviewHelper.npsShownDate.set(LocalDate.now())
}
